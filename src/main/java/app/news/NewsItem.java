/*
 * Immutable news entry whose four strings are trimmed; title must be non-null, while a null image
 * URL, body or date becomes an empty string.
 */
package app.news;

public final class NewsItem {
    public final String title;
    public final String imageUrl;
    public final String body;
    public final String date;

    public NewsItem(String title, String imageUrl, String body, String date) {
        this.title = title.trim();
        this.imageUrl = imageUrl == null ? "" : imageUrl.trim();
        this.body = body == null ? "" : body.trim();
        this.date = date != null ? date.trim() : "";
    }
}
