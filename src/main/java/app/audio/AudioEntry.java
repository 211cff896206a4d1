package app.audio;

public final class AudioEntry {
    public final String title;
    public final String url;
    public final String videoId;

    public AudioEntry(String title, String url, String videoId) {
        this.title = title;
        this.url = url;
        // A null or blank id becomes ""; any other id is stored trimmed, so " ab " gives "ab".
        this.videoId = videoId != null && !videoId.trim().isEmpty() ? videoId.trim() : "";
    }
}
