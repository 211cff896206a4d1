/*
 * Callback that AudioMixerSheet and MixerDismissTask call when the mixer opens or closes.
 */
package app.audio;

public interface MixerCallback {
    void onMixerChanged();
}
