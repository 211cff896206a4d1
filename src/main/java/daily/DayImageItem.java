package daily;

/**
 * One image of the day from the feed; text fields are trimmed and missing ones become empty.
 */
public final class DayImageItem {

    public final String title;

    public final String url;

    public final String date;

    public final String body;

    public DayImageItem(String title, String url, String date, String body) {
        this.title = title != null ? title.trim() : "";
        // url is required: a null url throws NullPointerException.
        this.url   = url.trim();
        this.date  = date  != null ? date.trim()  : "";
        this.body  = body  != null ? body.trim()  : "";
    }
}
