/*
 * Manages playback and ad bookkeeping around a full-screen interstitial ad. When the ad shows,
 * playback stops and the earlier AppSettings.sharingEnabled value goes into
 * PlaybackController.resumePending. The audio service is paused and AdSession's time and count are
 * updated. Dismissal and failure to show both go through continueExecution, which clears the
 * cached ad, resumes playback, runs the optional action, sets the ad container's visibility and
 * requests the next ad.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.ads.AppSettings;
import app.radio.PlaybackController;
import app.ui.HomeFragment;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.audios.AudioPlayerService;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import session.AdSession;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;
    public final Runnable onDismissAction;

    public InterstitialAdCallback(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.onDismissAction = action;
    }

    private void continueExecution() {
        // The used ad is dropped before a new one is requested at the end of this method.
        HomeFragment.interstitialAd = null;
        PlaybackController.resumePlayback();
        if (onDismissAction != null) {
            onDismissAction.run();
        }
        if (activity.adContainer != null) {
            // The container stays in the layout only when AppSettings.showIntro is set; otherwise
            // it is removed from the layout with GONE.
            int visibility = AppSettings.showIntro ? View.VISIBLE : View.GONE;
            activity.adContainer.setVisibility(visibility);
        }
        HomeFragment.loadInterstitialAd(activity);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("Ads", "Interstitial Ad dismissed.");
        continueExecution();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("Ads", "Interstitial Ad failed to show.");
        continueExecution();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Ads", "Interstitial Ad showed successfully.");
        // The flag is read before stopPlayback runs, so resumePending keeps the value from before
        // the ad.
        boolean wasPlaying = AppSettings.sharingEnabled;
        PlaybackController.stopPlayback();
        PlaybackController.resumePending = wasPlaying;
        try {
            // Any exception from pausing the audio service is dropped, so the session time and
            // counter below are still updated.
            AudioPlayerService.pauseAll();
        } catch (Exception ignored) {}
        AdSession.lastInterstitialTime = System.currentTimeMillis();
        AdSession.interstitialCount++;
        Log.d("Ads", "Intersticial " + AdSession.interstitialCount + " de la sesión.");
    }
}
