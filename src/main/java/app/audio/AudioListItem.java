package app.audio;

/**
 * One row of {@link AudioListAdapter}: a section header (section set), a numbered audio (audio
 * set), the ad slot (isAd) or the featured card (isFeatured).
 */
public final class AudioListItem {
    public final String section;
    public final AudioEntry audio;
    public final int number;
    public final boolean isAd;
    public final boolean isFeatured;

    public AudioListItem(String section, AudioEntry audio, int number, boolean isAd, boolean isFeatured) {
        this.section = section;
        this.audio = audio;
        this.number = number;
        this.isAd = isAd;
        this.isFeatured = isFeatured;
    }
}
