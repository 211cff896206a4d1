/*
 * Immutable daily audio entry with every string trimmed; a null title, date or id becomes empty,
 * while audioUrl must not be null.
 */
package app.ralvitor;

public final class RalviTorItem {
    public final String audioId;
    public final String audioUrl;
    public final String date;
    public final String title;

    public RalviTorItem(String title, String audioUrl, String date, String audioId) {
        this.title = title == null ? "" : title.trim();
        this.audioUrl = audioUrl.trim();
        this.date = date == null ? "" : date.trim();
        this.audioId = audioId != null ? audioId.trim() : "";
    }
}
