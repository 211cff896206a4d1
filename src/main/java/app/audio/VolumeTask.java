package app.audio;

import android.media.MediaPlayer;

import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * Tarea que ajusta el volumen de un reproductor específico por su URL.
 */
public final class VolumeTask implements Runnable {

    public final AudioPlayerService service;
    public final String url;
    public final float volume;

    // Constructor
    public VolumeTask(AudioPlayerService service, String url, float volume) {
        this.service = service;
        this.url = url;
        this.volume = volume;
    }

    // Implementación de Runnable
    @Override
    public void run() {
        // Reproductor de audio correspondiente a la URL
        MediaPlayer mp = (MediaPlayer) service.players.get(url);
        // If the URL has no player anymore, nothing is adjusted. Exceptions from a player in the
        // wrong state are swallowed.
        if (mp != null) {
            try { mp.setVolume(volume, volume); } catch (Exception ignored) {}     // Ajusta el volumen de ambos canales al mismo nivel
        }
    }
}
