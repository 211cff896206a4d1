/*
 * Handles taps on a news row by either opening its image full screen or sharing it, with the
 * action chosen by mode and fixed at construction. The adapter creates one per bind, so each
 * listener holds the item it was built for.
 */
package app.news;

import android.view.View;

import java.util.ArrayList;

import app.ads.util.ViewAndAdUtils;
import app.gallery.GalleryViewerFragment;

public final class NewsClickListener implements View.OnClickListener {

    // 0 = abrir la imagen, 1 = compartir
    public final int mode;
    public final NewsAdapter adapter;
    public final NewsItem item;

    public NewsClickListener(NewsAdapter adapter, NewsItem item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                NewsFragment host = (NewsFragment) adapter.host;
                // Abrir el visor de imagen en fullscreen cuando el usuario toca la imagen
                String imageUrl = item.imageUrl;
                // An empty URL does nothing; the adapter only attaches this action when an image
                // exists.
                if (!imageUrl.isEmpty()) {
                    String title = item.title;

                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(imageUrl);
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add(title);

                    // Opens a single-image gallery starting at index 0, shown through the parent
                    // fragment manager under the tag noticia_viewer.
                    GalleryViewerFragment.newInstance(urls, titles, 0)
                            .show(host.getParentFragmentManager(), "noticia_viewer");
                }
                break;
            }

            // Any mode other than 0 shares.
            default: {
                NewsFragment host = (NewsFragment) adapter.host;

                ViewAndAdUtils.shareText(
                        host.requireActivity(),
                        item.imageUrl,
                        item.title,
                        item.body
                );
                break;
            }
        }
    }
}
