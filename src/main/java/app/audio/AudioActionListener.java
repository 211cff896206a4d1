package app.audio;

import android.view.View;

/**
 * Implemented by screens that own an {@link AudioListAdapter} and handle the
 * actions of its rows.
 */
public interface AudioActionListener {

    /**
     * Whether rows offer the favorite action.
     */
    boolean isFavoriteEnabled();

    /**
     * Opens the timer dialog for the given entry.
     */
    void showTimerDialog(AudioEntry entry);

    /**
     * Whether rows offer the timer action.
     */
    boolean isTimerEnabled();

    /**
     * Shares the given entry.
     */
    void shareAudio(AudioEntry entry);

    /**
     * Receives a highlighted row view.
     */
    void onPintaDestacado(View view);

    /**
     * AllAudioFragment and AudioCategoryFragment implement this as a no-op.
     */
    void onMixerShown();
}
