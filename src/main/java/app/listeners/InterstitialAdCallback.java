package app.listeners;

import adcallbacks.AdDisplayCallback;

import aderrors.AdShowError;

import admanager.InterstitialManager;

import android.util.Log;
import android.view.View;

import app.ads.AppSettings;
import app.radio.PlaybackController;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.audios.AudioPlayerService;

import session.AdSession;

/**
 * Stops radio playback while an interstitial is on screen and restores it afterwards.
 */
public final class InterstitialAdCallback extends AdDisplayCallback {
    public final MainActivity activity;
    public final Runnable onDismissAction;

    public InterstitialAdCallback(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.onDismissAction = action;
    }

    /**
     * Runs on both dismissal and failure to show. It clears the cached ad, resumes playback, runs
     * the caller's action, sets the ad container's visibility and loads the next ad.
     */
    private void continueExecution() {
        InterstitialManager.interstitialAd = null;
        PlaybackController.resumePlayback();
        if (onDismissAction != null) {
            onDismissAction.run();
        }
        if (activity.adContainer != null) {
            int visibility = AppSettings.showIntro ? View.VISIBLE : View.GONE;
            activity.adContainer.setVisibility(visibility);
        }
        InterstitialManager.loadInterstitialAd(activity);
    }

    @Override
    public final void onAdDismissed() {
        Log.d("Ads", "Interstitial Ad dismissed.");
        continueExecution();
    }

    @Override
    public final void onAdFailedToShow(AdShowError adError) {
        Log.e("Ads", "Interstitial Ad failed to show.");
        continueExecution();
    }

    @Override
    public final void onAdShowed() {
        Log.d("Ads", "Interstitial Ad showed successfully.");
        // The flag is read before playback stops, so resumePending records whether playback was on
        // when the ad appeared.
        boolean wasPlaying = AppSettings.sharingEnabled;
        PlaybackController.stopPlayback();
        PlaybackController.resumePending = wasPlaying;
        try {
            // Any exception from pausing the service is ignored, so the session counters below are
            // still updated.
            AudioPlayerService.pauseAll();
        } catch (Exception ignored) {}
        AdSession.lastInterstitialTime = System.currentTimeMillis();
        AdSession.interstitialCount++;
        Log.d("Ads", "Intersticial " + AdSession.interstitialCount + " de la sesión.");
    }
}
