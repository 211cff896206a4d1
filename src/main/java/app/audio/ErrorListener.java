package app.audio;

import android.media.MediaPlayer;
import android.util.Log;

import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * Listener que se activa cuando el MediaPlayer informa de un error durante la reproducción.
 * Loguea el error y delega el manejo al PlaybackTask en el hilo principal.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {

    public final AudioPlayerService service;
    public final String url;

    // Constructor
    public ErrorListener(AudioPlayerService service, String url) {
        this.service = service;
        this.url = url;
    }

    // Implementación de OnErrorListener
    @Override
    public boolean onError(MediaPlayer p, int what, int extra) {
        Log.e("AudioPlayerService", "MediaPlayer error url=" + url + " what=" + what + " extra=" + extra);
        service.mainHandler.post(new PlaybackTask(service, url, PlaybackTask.ACTION_ERROR));                    // Delega el manejo al PlaybackTask en el hilo principal
        // Returning true tells MediaPlayer the error is handled, so it does not also call
        // OnCompletionListener. The saved position is therefore kept after an error.
        return true;
    }
}
