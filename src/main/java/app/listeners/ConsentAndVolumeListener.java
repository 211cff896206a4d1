package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import callbacks.ConsentFormListener;

import consent.ConsentError;
import consent.ConsentFormController;
import consent.ConsentState;
import consent.FormBridge;
import consent.FormLifecycleCallbacks;
import consent.FormTask;
import consent.FormView;
import consent.Threads;

import controls.ProgressListener;

import refresh.RefreshListener;
import refresh.RefreshSource;

import belnolix.com.myradio.MainActivity;

import windows.WindowHelper;

/**
 * Passes volume changes, refresh requests and the consent-form request on to the main activity.
 */
public final class ConsentAndVolumeListener implements ProgressListener, RefreshListener, ConsentFormListener {
    public final MainActivity activity;

    public ConsentAndVolumeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onVolumeChanged(int volume) {
        Log.d("progresschange", "" + volume);
        // Stream 3 is AudioManager.STREAM_MUSIC, and flags 0 change the volume without showing
        // system UI. The value is passed through unchanged.
        this.activity.audioManager.setStreamVolume(3, volume, 0);
    }

    @Override
    public void onRefreshRequested(RefreshSource source) {
        int marker = MainActivity.initMarker;
        this.activity.refreshArtwork();
        this.activity.refreshMetadata();
    }

    @Override
    public void showConsentForm(ConsentFormController form) {
        MainActivity mainActivity = this.activity;
        int marker = MainActivity.initMarker;
        ConsentState consentState = mainActivity.consentState;
        boolean initialized;
        // initialized is read under consentState.lock. Before initialization the status counts as
        // 0, so no form is shown.
        synchronized (consentState.lock) {
            initialized = consentState.initialized;
        }
        // The form is shown only when the stored consent status is 2.
        if ((!initialized ? 0 : consentState.storage.preferences.getInt("consent_status", 0)) == 2) {
            ConsentChecker consentChecker = new ConsentChecker(this);
            Handler mainHandler = Threads.mainHandler;
            // The thread check runs before any form state changes, so a call off the main thread
            // throws and leaves the form untouched.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // showing can flip from false to true only once. A repeat call, or one made while the
            // form is loading, reports error code 3 and then runs the fallback check.
            if (!form.showing.compareAndSet(false, true)) {
                new ConsentError(3,
                        !form.loading ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.").dispatch();
                consentChecker.checkConsentAndLoad();
                return;
            }
            FormView formView = form.formView;
            FormBridge bridge = formView.bridge;
            FormTask task = new FormTask(bridge, 0);
            formView.handler.post(task);
            FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form, mainActivity);
            form.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            form.lifecycleCallbacks.set(lifecycleCallbacks);
            form.activityHolder.activity = mainActivity;
            Dialog dialog = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(form.formView);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window == null) {
                new ConsentError(3, "Activity with null windows is passed in.").dispatch();
                consentChecker.checkConsentAndLoad();
                return;
            }
            // -1 is MATCH_PARENT, giving a full-screen, transparent dialog. 16777216 is
            // 0x01000000, WindowManager FLAG_HARDWARE_ACCELERATED.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setFlags(16777216, 16777216);
            WindowHelper.setFitsSystemWindows(window, false);
            // The dismiss listener is stored before the dialog is shown.
            form.dismissListener.set(consentChecker);
            dialog.show();
            form.dialog = dialog;
            form.formView.sendEvent("UMP_messagePresented", "");
        }
    }
}
