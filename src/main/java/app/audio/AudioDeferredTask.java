/*
 * Defers one AudioHomeFragment action to run on the UI thread; kind 1 and any unknown kind take
 * the featured-card branch.
 */
package app.audio;

/**
 * Main-thread task for {@link AudioHomeFragment}: kind 0 refreshes its content,
 * any other kind binds the featured card.
 */
public final class AudioDeferredTask
        implements Runnable {

    public final int kind;
    public final AudioHomeFragment fragment;

    public AudioDeferredTask(AudioHomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AudioHomeFragment f = fragment;
                f.refreshContent();
                break;
            }
            case 1:
            default: {
                AudioHomeFragment f = fragment;
                // featuredCard and featured are read when run, not when the task is built, so the
                // latest featured value is bound; the fragment must still be attached or
                // requireContext throws.
                android.support.v4.media.session.a_2.T(f.requireContext(), f.featuredCard, f.featured);
                break;
            }
        }
    }
}
