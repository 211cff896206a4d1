/*
 * Opens the gallery viewer for a tapped image in two steps. Kind 0 checks that the fragment is
 * still added, then hands a kind 1 copy of the task to the fragment's view. Kind 1 adds a
 * GalleryViewerFragment built from the shared paths, titles and position.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class ActionTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object data;
    public final int position;
    /**
     * Holds the titles list passed to the constructor, and run reads it back as an ArrayList.
     */
    public final Object finish;

    public ActionTask(GalleryFragment owner, ArrayList paths, ArrayList titles, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = paths;
        this.position = position;
        this.finish = titles;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 does nothing.
        switch (kind) {
            case 0: {
                GalleryFragment fragment = (GalleryFragment) this.owner;
                ArrayList paths = (ArrayList) this.data;
                ArrayList titles = (ArrayList) this.finish;
                if (fragment.isAdded()) {
                    View view = fragment.getView();
                    ActionTask task = new ActionTask(fragment, paths, titles, this.position, 1);
                    // With a view, the kind 1 task is deferred to the view's message queue;
                    // without one it runs at once on the calling thread.
                    if (view != null) {
                        view.post(task);
                        break;
                    }
                    task.run();
                    break;
                }
                break;
            }
            case 1: {
                Fragment fragment = (GalleryFragment) this.owner;
                ArrayList paths = (ArrayList) this.data;
                ArrayList titles = (ArrayList) this.finish;
                int position = this.position;
                if (fragment.isAdded()) {
                    // Any IllegalStateException from the transaction is swallowed, so a failure
                    // leaves the viewer unopened instead of crashing the tap.
                    try {
                        fragment.getParentFragmentManager()
                                .beginTransaction()
                                .add(GalleryViewerFragment.newInstance(paths, titles, position), "gallery_viewer")
                                .commitAllowingStateLoss();
                        break;
                    } catch (IllegalStateException ignored) {
                    }
                }
                break;
            }
        }
    }
}
