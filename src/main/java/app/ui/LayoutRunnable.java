/*
 * Runnable with two jobs chosen by mode: 0 rebuilds HomeFragment's category strip, and any other
 * value sizes the strip's items so that three fit across the list's width.
 */
package app.ui;

import adapters.CategoryAdapter;

import viewlayout.LayoutChangeHandler;

public final class LayoutRunnable implements Runnable {
    public final int mode;
    // -- fields --
    public final HomeFragment fragment;

    // -- ctor --
    public LayoutRunnable(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // -- métodos --
    @Override
    public final void run() {
        switch (mode) {
            case 0: fragment.refreshFeatured(); break;
            default:
                HomeFragment homeFragment = fragment;
                if (homeFragment.categoriesList == null  ) {
                    return;
                }
                if (fragment.categoriesAdapter == null) {
                    return;
                }
                // Skipped while the fragment is detached, because getResources would throw then.
                if (homeFragment.isAdded()) {
                    int availableWidth = homeFragment.categoriesList.getWidth()
                            - fragment.categoriesList.getPaddingStart()
                            - fragment.categoriesList.getPaddingEnd();
                    if (availableWidth <= 0) {
                        // todavía sin medir: se recalcula cuando cambie el layout
                        fragment.categoriesList.addOnLayoutChangeListener(
                                new LayoutChangeHandler(fragment, 1));
                    } else {
                        // tres elementos visibles, descontando 8dp por cada uno
                        int dp = Math.round(fragment.getResources().getDisplayMetrics().density * 8f);
                        CategoryAdapter adapter = fragment.categoriesAdapter;
                        // Example: a width of 1080 with 16px padding on each side gives 1048; at
                        // density 2.625, 8dp rounds to 21px, so (1048 - 63) / 3 = 328. Math.max
                        // keeps the width at least 1 when the padding and spacing use up all the
                        // space.
                        int itemWidth  = Math.max(1, (availableWidth - dp * 3) / 3);
                        // Only a changed width triggers notifyDataSetChanged, so repeated layout
                        // passes with the same width do not rebind the list.
                        if (itemWidth != adapter.itemWidth) {
                            adapter.itemWidth = itemWidth;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        }
    }
}
