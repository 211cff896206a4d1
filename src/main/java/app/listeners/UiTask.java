/*
 * Runnable that performs one of three MainActivity updates picked by kind: 0 syncs the volume seek
 * bar, 1 reads the stored config copy and schedules a NoticeTask on the UI thread, and any other
 * value ends the splash.
 */
package app.listeners;

import app.ads.RemoteConfigLoader;
import app.sleep.NoticeTask;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.Utilities.CircularSeekBar;

public final class UiTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                CircularSeekBar circularSeekBar = mainActivity.volumeSeekBar;
                if (circularSeekBar == null || mainActivity.audioManager == null) {
                    return;
                }
                // Stream 3 is AudioManager.STREAM_MUSIC. The null checks above let this run before
                // the seek bar or the audio manager exists.
                circularSeekBar.setProgress(mainActivity.audioManager.getStreamVolume(3));
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                String readMaestroCopy = RemoteConfigLoader.readMaestroCopy(mainActivity2);
                // A null, empty or whitespace-only stored copy is skipped, so no notice task is
                // scheduled.
                if (readMaestroCopy == null || readMaestroCopy.trim().isEmpty()) {
                    return;
                }
                mainActivity2.runOnUiThread(new NoticeTask(18, mainActivity2, readMaestroCopy));
                return;
            default:
                android.support.v4.media.session.a_2.c = false;
                MainActivity mainActivity3 = this.activity;
                // The splash update is skipped when the activity is missing, finishing or
                // destroyed, since its views may no longer be usable.
                if (mainActivity3 == null || mainActivity3.isFinishing() || mainActivity3.isDestroyed()) {
                    return;
                }
                mainActivity3.updateSplash(false);
                return;
        }
    }

    public UiTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }
}
