package app.audio;

public final class AudioEntry {
    public final String title;
    public final String url;
    public final String subtitle;

    public AudioEntry(String title, String url, String section) {
        this.title = title;
        this.url = url;
        // A null or blank section becomes ""; any other is stored trimmed, so " ab " gives "ab".
        this.subtitle = section != null && !section.trim().isEmpty() ? section.trim() : "";
    }
}
