package app.listeners;

import app.adapter.TaskRunnable;

import belnolix.com.myradio.MyApplication;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Holds the application instance in a final field. As the Mobile Ads init-complete listener it
 * starts the ad preload (TaskRunnable kind 10) on its own thread, off the UI thread.
 */
public final class ApplicationHolder implements OnInitializationCompleteListener {

    public final MyApplication application;

    public ApplicationHolder(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        new Thread(new TaskRunnable(this, 10), "ads-preload").start();
    }
}
