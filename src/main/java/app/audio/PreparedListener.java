package app.audio;

import android.content.Context;
import android.media.MediaPlayer;

import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * Listener que se activa cuando el MediaPlayer está listo para reproducir.
 * Registra la URL en preparedUrls, guarda la duración, restaura la posición y empieza la reproducción.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final AudioPlayerService service;
    public final String url;

    // Constructor
    public PreparedListener(AudioPlayerService service, String url) {
        this.service = service;
        this.url = url;
    }

    // Implementación de OnPreparedListener
    @Override
    public void onPrepared(MediaPlayer mp) {
        // The URL is marked prepared before the duration read, seek and start, so a failure in
        // those steps still leaves it registered.
        service.preparedUrls.add(url);                                          // Registra al preparar
        try {
            // Any failure reading the duration only skips saving it; playback still starts.
            int d = mp.getDuration();                                           // Obtiene la duración contenida en el audio
            // Non-positive values, such as -1 when the length is unknown, are not stored.
            if (d > 0) AudioTimes.saveDuration(service, d, url);               // Guarda la duración
        } catch (Exception ignored) {}                                          // Ignora si falla
        // ▸ Restaura la posición guardada (reanudar donde se quedó)
        int resumePos = service.getApplicationContext()
                .getSharedPreferences("audio_tiempos", Context.MODE_PRIVATE).getInt("pos_".concat(url), 0); // Obtiene la posición guardada
        // Reads the "pos_" key in "audio_tiempos" that AudioTimes.clearPosition removes. A missing
        // key gives 0, which means start from the beginning.
        if (resumePos > 0) {                                                        // Si hay posición guardada
            // Seeks before start so playback begins at the saved point.
            try { mp.seekTo(resumePos); } catch (Exception ignored) {}              // Salta a la posición guardada
        }
        try { mp.start(); } catch (Exception ignored) {}                            // Empieza la reproducción
    }
}
