/*
 * Background loader shared by three gallery screens. run calls GalleryRepository.loadImages with
 * path and the recursive flag, shapes the result for the screen that kind selects, and hands it
 * back on the UI thread. The fragments start it with new Thread, so run executes off the main
 * thread, and only the posted runnable touches views.
 */
package app.gallery;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.video.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

public final class LoadTask implements Runnable {

    public final int kind;
    public final Fragment fragment;
    public final String path;
    /**
     * Passed straight to GalleryRepository.loadImages; the fragments fill it from their
     * forceRefresh argument.
     */
    public final boolean recursive;

    public LoadTask(Fragment fragment, String path, boolean recursive, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.path = path;
        this.recursive = recursive;
    }

    @Override
    public final void run() {
        // kind picks the screen: 0 expects a GalleryFragment, 1 an ImageCategoriesFragment,
        // anything else an ImageHomeFragment; a mismatched fragment throws ClassCastException.
        switch (kind) {
            case 0: {
                Fragment fragment = (GalleryFragment) this.fragment;
                List<ImageEntry> images = GalleryRepository.loadImages(this.path, this.recursive);
                // The fragment may have detached while loading; the result is then dropped.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new TaskRunnable(21, fragment, images));
                }
                break;
            }
            case 1: {
                final Fragment fragment  = (ImageCategoriesFragment) this.fragment;
                final List<ImageEntry> images = GalleryRepository.loadImages(path, recursive);
                // One CategoryItem per distinct category, with its display name and how many
                // images carry it. Each filterByCategory call scans all images, so the cost grows
                // with categories times images.
                final ArrayList<String> categories = GalleryRepository.distinctCategories(images);
                final ArrayList<CategoryItem> items = new ArrayList<>();
                for (String category : categories)
                    items.add(new CategoryItem(category, GalleryRepository.getCategoryName(category, images), GalleryRepository.filterByCategory(category,images).size()));
                Activity activity = fragment.getActivity();
                if (activity != null)
                    activity.runOnUiThread(new TaskRunnable(22, fragment, items));
                break;
            }
            default: {
                final Fragment fragment = (ImageHomeFragment) this.fragment;
                final List<ImageEntry> images = GalleryRepository.loadImages(path, recursive);

                // The home list keeps only entries flagged visible, in load order; for example, 10
                // images with 4 visible give 4 home entries.
                final ArrayList<ImageEntry> home = new ArrayList<>();
                for (ImageEntry image : images)
                    if (image.visible)
                        home.add(image);

                // Categories are computed from all images, hidden ones included, so the counts can
                // exceed the size of the home list.
                final ArrayList<String> categories = GalleryRepository.distinctCategories(images);
                final ArrayList<CategoryItem> items = new ArrayList<>();
                for (String category : categories)
                    items.add(new CategoryItem(category, GalleryRepository.getCategoryName(category, images), GalleryRepository.filterByCategory(category, images).size()));

                Activity activity = fragment.getActivity();
                // All three results go back together in a single UI-thread post.
                if (activity != null)
                    activity.runOnUiThread(new androidx.media3.exoplayer.audio.l(fragment, images, home, items, 5));
                break;
            }
        }
    }
}
