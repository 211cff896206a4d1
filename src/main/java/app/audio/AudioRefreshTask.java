package app.audio;

import android.view.View;

/**
 * Main-thread task for {@link AllAudioFragment}: kind 0 rebinds the adapter
 * and hides the mixer button, any other kind reloads the list.
 */
public final class AudioRefreshTask
        implements Runnable {

    public final int kind;
    /** Fragment context targeted by this task. */
    public final AllAudioFragment fragment;

    public AudioRefreshTask(AllAudioFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 1 and any unknown kind both reload the list.
        switch (kind) {
            case 0: {
                AllAudioFragment f = fragment;
                f.adapter.notifyDataSetChanged();
                // mixerFab is null until onViewCreated has run.
                if (f.mixerFab != null) {
                    f.mixerFab.setVisibility(View.GONE);
                }
                break;
            }
            case 1:
            default:
                fragment.refreshList();
                break;
        }
    }
}
