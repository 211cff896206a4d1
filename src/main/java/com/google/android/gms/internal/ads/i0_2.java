package com.google.android.gms.internal.ads;

import app.audio.FadeOutTask;
import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * The app's fade start, parked by R8 under a library name. Kind 3: posted by
 * AudioPlayerService.setTimer so that it runs fadeMs before the timer stops the audio; it starts a
 * FadeOutTask from now over fadeMs and keeps it in fadeTasks, where restoreVolume cancels it.
 */
public final class i0_2 implements Runnable {
    public final AudioPlayerService service;
    public final String url;
    public final long fadeMs;
    public final int kind;

    public i0_2(AudioPlayerService service, String url, long fadeMs, int kind) {
        this.service = service;
        this.url = url;
        this.fadeMs = fadeMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        FadeOutTask fade = new FadeOutTask(service, url, System.currentTimeMillis(), fadeMs);
        service.fadeTasks.put(url, fade);
        fade.run();
    }
}
