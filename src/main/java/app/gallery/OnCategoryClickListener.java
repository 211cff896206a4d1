package app.gallery;

/**
 * Callback disparado quando o usuário toca em uma categoria na tela de categorias.
 */
public interface OnCategoryClickListener {

    /**
     * Receives the tapped category key; ImageCategoriesFragment also copes with a null value.
     */
    void onCategoryClick(String category);

}
