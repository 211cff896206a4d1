/*
 * Holds one video entry's fields and decides from a URL alone whether it points at a directly
 * playable file rather than at an embed provider's page. The constructor normalizes the text
 * fields; isVideoUrl is static and uses no instance state.
 */
package app.video;

/**
 * A single video entry; text fields are trimmed and missing optional ones become empty.
 */
public final class VideoItem {

    public final String title;

    public final String url;

    public final String subtitle;

    public final String artist;

    public final String genre;

    public final String imageUrl;

    public final boolean isVideo;

    public VideoItem(String title, String url, String subtitle, String artist, String genre, String imageUrl, boolean isVideo) {
        this.title    = title    != null ? title.trim()    : "";
        // The url is required: unlike the other fields it is trimmed with no null check, so a null
        // url throws NullPointerException.
        this.url      = url.trim();
        this.subtitle = subtitle != null ? subtitle.trim() : "";
        this.artist   = artist   != null ? artist.trim()   : "";
        this.genre    = genre    != null ? genre.trim()    : "";
        this.imageUrl = imageUrl != null ? imageUrl.trim() : "";
        this.isVideo  = isVideo;
    }

    public static boolean isVideoUrl(String url) {
        if (url == null) return false;

        String lower = url.toLowerCase();
        int queryIndex = lower.indexOf('?');
        // Extensions are tested only on the part before '?', so a query string cannot hide them;
        // provider and host checks use the full lowercased URL.
        String path = queryIndex >= 0 ? lower.substring(0, queryIndex) : lower;

        // Known embed providers and pages are not direct video URLs.
        if (lower.contains("blogger.com/video.g")
                || lower.contains("youtube.com")
                || lower.contains("youtu.be")
                || lower.contains("vimeo.com")
                || lower.contains("/embed/")) {
            return false;
        }

        // Direct file extensions / known video hosts.
        return path.endsWith(".mp4")
                || path.endsWith(".webm")
                || path.endsWith(".m3u8")
                || path.endsWith(".mov")
                || path.endsWith(".mkv")
                || path.endsWith(".3gp")
                || path.endsWith(".m4v")
                || lower.contains("githubusercontent.com")
                || lower.contains("/releases/download/");
    }
}
