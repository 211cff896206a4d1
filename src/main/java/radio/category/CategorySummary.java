/*
 * Immutable category row. Null fields become empty strings and all strings are trimmed; an empty
 * title falls back to the category, so title " " with category Jazz gives Jazz.
 */
package radio.category;

public final class CategorySummary {
    public final String category;
    public final String image;
    public final int count;
    public final String title;

    public CategorySummary(String category, String image, String title, int count) {
        this.category = category == null ? "" : category.trim();
        this.image = image == null ? "" : image.trim();
        this.count = count;
        String trimmedTitle = title == null ? "" : title.trim();
        this.title = trimmedTitle.isEmpty() ? this.category : trimmedTitle;
    }
}
