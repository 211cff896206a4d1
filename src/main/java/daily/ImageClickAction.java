package daily;

import android.view.View;

import app.ads.util.ViewAndAdUtils;
import app.gallery.GalleryViewerFragment;

import dailyimage.DailyImageFragment;

import java.util.ArrayList;

/**
 * Buttons of an image-of-the-day card: mode 0 shares the image with its title and text, any other
 * mode opens the image in the full-screen viewer.
 */
public final class ImageClickAction implements View.OnClickListener {
    public final DailyImageFragment fragment;
    public final DayImageItem item;
    public final int mode;

    public ImageClickAction(DailyImageFragment fragment, DayImageItem item, int mode) {
        this.fragment = fragment;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // A click that arrives after the fragment detached does nothing.
        if (!fragment.isAdded()) {
            return;
        }
        if (mode == 0) {
            ViewAndAdUtils.shareText(fragment.requireActivity(), item.url, item.title, item.body);
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        urls.add(item.url);
        titles.add(item.title);
        GalleryViewerFragment.newInstance(urls, titles, 0).show(fragment.getChildFragmentManager(), "viewer");
    }
}
