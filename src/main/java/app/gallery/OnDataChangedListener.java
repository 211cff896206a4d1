package app.gallery;

/**
 * Callback disparado quando a coleção de imagens muda.
 */
public interface OnDataChangedListener {

    /** Chamado quando os dados mudam. */
    void onDataChanged();

}
