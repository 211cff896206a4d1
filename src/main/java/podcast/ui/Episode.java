/*
 * Immutable podcast episode whose title, url and date are trimmed on construction.
 */
package podcast.ui;

public final class Episode {

    public final String title, url, date;

    public Episode(String title, String url, String date) {
        this.title = title != null ? title.trim() : "";
        // A null url throws here, while a null title or date falls back to empty.
        this.url = url.trim();
        this.date = date != null ? date.trim() : "";
    }
}
