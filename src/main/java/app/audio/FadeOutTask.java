package app.audio;

import android.media.MediaPlayer;

import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * Tarea que realiza el fade-to-silence de un reproductor específico.
 * Se vuelve a programar con el Handler principal cada 200 ms hasta llegar al silencio.
 */
public final class FadeOutTask implements Runnable {

    public final AudioPlayerService service;
    public final String url;
    public final long startTime;
    public final long duration;

    // Constructor
    public FadeOutTask(AudioPlayerService service, String url, long startTime, long duration) {
        this.service = service;
        this.url = url;
        this.startTime = startTime;
        this.duration = duration;
    }

    // Implementación de Runnable
    @Override
    public void run() {
        // Reproductor de audio correspondiente a la URL
        MediaPlayer mp = (MediaPlayer) service.players.get(url);
        // Once the player is removed, the repost chain ends.
        if (mp == null) return;                                                                     // Si ya no existe, cancela la tarea

        // Progreso del fade-out (0.0 a 1.0)
        double progress = Math.min(1.0, (double)(System.currentTimeMillis() - startTime) / duration);
        // Volumen actual (decrece como 10^(-3 * progress))
        float volume;
        // Snaps to 0 at the end, because the curve itself only reaches 0.001.
        if (progress >= 1.0) {
            volume = 0f;
        } else {                                                                                // Decremento exponencial para un fade-out fluido
            // Goes from the mixer's level to a thousandth of it (-60 dB), evenly in decibels.
            // Halfway through, at full level, the volume is about 0.032.
            volume = (float) Math.pow(10, (-3) * progress) * AudioPlayerService.getSpeed(url);
        }

        try { mp.setVolume(volume, volume); } catch (Exception ignored) {}                         // Ajusta el volumen de ambos canales al mismo nivel (fade-out)
        if (progress < 1.0) {                                                                       // No ha terminado el fade-out
            // Reposts the same instance. Progress comes from startTime, so late ticks do not
            // stretch the fade.
            service.mainHandler.postDelayed(this, 200);                                             // Repite después de 200 ms
        }
    }
}
