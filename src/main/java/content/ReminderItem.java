package content;

/**
 * Today's item of one reminder category. The key tells items apart (one notification each); a
 * null title becomes "", and the notification then shows the category's title. The third value,
 * 0 at every caller, is not kept.
 */
public final class ReminderItem {
    public final String key;
    public final String title;

    public ReminderItem(String key, String title, int unused) {
        this.key = key;
        this.title = title == null ? "" : title.trim();
    }
}
