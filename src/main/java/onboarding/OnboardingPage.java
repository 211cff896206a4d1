package onboarding;

/**
 * One onboarding page: an icon resource (0 for none), an image URL (may be null), title,
 * description, the joined section names (null hides them) and the big word of the word layouts.
 * family is the section key that picks the page art; size is the catalog's card size.
 */
public final class OnboardingPage {
    public final int iconRes;
    public final String imageUrl;
    public final String title;
    public final String description;
    public final String tabs;
    public final String word;
    public String family;
    public String size;

    public OnboardingPage(int iconRes, String imageUrl, String title, String description, String tabs, String word) {
        this.iconRes = iconRes;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.tabs = tabs;
        this.word = word;
    }
}
