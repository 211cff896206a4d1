/*
 * One listener object serves three MainActivity callbacks. Volume changes from a progress control
 * go to the music stream, and refresh requests redraw the artwork and metadata. A loaded consent
 * form is shown when consent is required. The form's dismissal is handled by a ConsentChecker,
 * which holds this listener so it can reach the activity.
 */
package app.listeners;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import controls.ProgressListener;

import refresh.RefreshListener;
import refresh.RefreshSource;

import belnolix.com.myradio.MainActivity;

public final class ConsentAndVolumeListener implements ProgressListener, RefreshListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final MainActivity activity;

    public ConsentAndVolumeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onVolumeChanged(int volume) {
        Log.d("progresschange", "" + volume);
        // Stream 3 is AudioManager.STREAM_MUSIC. Flags 0 set the volume without showing the system
        // volume UI.
        this.activity.audioManager.setStreamVolume(3, volume, 0);
    }

    @Override
    public void onRefreshRequested(RefreshSource source) {
        this.activity.refreshArtwork();
        this.activity.refreshMetadata();
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        MainActivity mainActivity = this.activity;
        ConsentInformation consentState = mainActivity.consentState;
        // The form is shown only when consent is required (status 2); once it is dismissed,
        // ConsentChecker goes on.
        if (consentState.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            ConsentChecker consentChecker = new ConsentChecker(this);
            form.show(mainActivity, consentChecker);
        }
    }
}
