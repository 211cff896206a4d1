/*
 * Mirrors a mixer slider into AudioPlayerService: on every change it updates the percent label,
 * stores progress divided by 100 in AudioPlayerService.speeds under the class lock, and posts a
 * VolumeTask to the running service, if any.
 */
package app.audio;

import android.widget.SeekBar;
import android.widget.TextView;

import belnolix.com.myradio.audios.AudioPlayerService;

public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final String key;
    public final TextView percentLabel;

    public VolumeChangeListener(TextView percentLabel, String key) {
        this.percentLabel = percentLabel;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        percentLabel.setText(progress + "%");
        String k = key;
        // 40 becomes 0.4; the value PlaybackStartTask later passes to setVolume.
        float v = progress / 100f;
        synchronized (AudioPlayerService.class) {
            AudioPlayerService.speeds.put(k, v);
        }
        AudioPlayerService svc = AudioPlayerService.instance;
        if (svc != null) {
            svc.mainHandler.post(new VolumeTask(svc, k, v));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
