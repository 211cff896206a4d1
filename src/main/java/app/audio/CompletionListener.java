package app.audio;

import android.media.MediaPlayer;

import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * Listener que se activa cuando la reproducción del audio termina.
 * Delega el manejo al PlaybackTask en el hilo principal.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioPlayerService service;
    public final String url;

    // Constructor
    public CompletionListener(AudioPlayerService service, String url) {
        this.service = service;
        this.url = url;
    }

    // Implementación de OnCompletionListener
    @Override
    public void onCompletion(MediaPlayer p) {
        // Posted instead of run inline, so stopping and clearing the position happen on the main
        // thread after this callback returns.
        service.mainHandler.post(new PlaybackTask(service, url, PlaybackTask.ACTION_COMPLETION));      // Delega el manejo al PlaybackTask en el hilo principal
    }
}
