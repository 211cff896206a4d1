package onboarding;

/**
 * One page of the onboarding catalog, as OnboardingUtils.parsePages reads it: image URL, title and
 * text in the device language, family (section key) and card size.
 */
public final class CatalogEntry {
    public final String image;
    public final String title;
    public final String text;
    public final String family;
    public final String size;

    public CatalogEntry(String image, String title, String text, String family, String size) {
        this.image = image;
        this.title = title;
        this.text = text;
        this.family = family;
        this.size = size;
    }
}
