/*
 * One inbox entry as PushManager stores it in preferences JSON; id is the key used to skip
 * duplicates, and read is the only mutable field.
 */
package app.push;

public final class InboxItem {
    public final String id;
    public final String title;
    public final String body;
    public final String top;
    public final long timestamp;
    public boolean read;

    public InboxItem(String id, String title, String body, String top, long timestamp, boolean read) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.top = top;
        this.timestamp = timestamp;
        this.read = read;
    }
}
