/*
 * Keeps the viewer's title in step with its pager: c ignores the position it gets and rereads the
 * current item's title.
 */
package app.gallery;

import v5.g_2;

public final class ViewerPageListener extends g_2 {
    public final GalleryViewerFragment viewer;

    public ViewerPageListener(GalleryViewerFragment viewerFragment) {
        this.viewer = viewerFragment;
    }

    @Override
    public final void c(int position) {
        this.viewer.updateTitle();
    }
}
