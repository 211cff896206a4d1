package androidx.recyclerview.widget;

import android.view.View;

import app.audio.AllAudioFragment;
import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * The app's list scroll listener, parked by R8 under the library's package. Kind 1
 * (AllAudioFragment): the mixer button hides while the list scrolls and comes back when it rests,
 * if any audio plays.
 */
public final class k_2 extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        View mixerFab = ((AllAudioFragment) target).mixerFab;
        if (mixerFab == null) return;
        boolean playing;
        synchronized (AudioPlayerService.class) {
            playing = !AudioPlayerService.activeUrls.isEmpty();
        }
        mixerFab.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE && playing ? View.VISIBLE : View.GONE);
    }
}
