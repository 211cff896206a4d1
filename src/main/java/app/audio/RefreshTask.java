/*
 * Runs an AudiosFragment update chosen by kind: kind 0 redraws the adapter's rows and calls
 * updateFeatured and updateMixerButton, and any other kind reloads the audios.
 */
package app.audio;

public final class RefreshTask implements Runnable {
    public final int kind;
    public final AudiosFragment owner;

    public RefreshTask(AudiosFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                owner.adapter.notifyDataSetChanged();
                owner.updateFeatured();
                owner.updateMixerButton();
                break;
            default:
                owner.reloadAudios();
                break;
        }
    }
}
