package app.gallery;

/**
 * One card of a category grid (CategoryAdapter): the category key, its cover image URL and how
 * many items it holds.
 */
public final class CategoryItem {

    public final String category;
    public final String image;
    public final int count;

    public CategoryItem(String category, String image, int count) {
        this.category = category;
        this.image = image;
        this.count = count;
    }
}
