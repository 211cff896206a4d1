package app.audio;

import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * Tarea que detiene un reproductor desde el hilo principal.
 * Al terminar la reproducción también borra la posición guardada.
 */
public final class PlaybackTask implements Runnable {

    public final AudioPlayerService service;
    public final String url;
    public final int action;

    // Constructor
    public PlaybackTask(AudioPlayerService service, String url, int action) {
        this.service = service;
        this.url = url;
        this.action = action;
    }

    // Implementación de Runnable
    @Override
    public void run() {
        // Runs on the main handler. Actions 0, 1 and ACTION_ERROR only stop, and the saved
        // position is kept so the next play resumes there.
        switch (action) {
            case 0:
            case 1:
            case ACTION_ERROR:
                service.stopUrl(url);                                             // Detiene el reproductor
                return;
            // Any other action, including ACTION_COMPLETION, clears the position first, so a
            // finished audio restarts from zero instead of seeking to its end.
            default:
                AudioTimes.clearPosition(service, url);                           // Limpia la posición guardada para empezar desde cero
                service.stopUrl(url);                                             // Detiene al terminar
        }
    }

    // Constantes para las acciones que puede realizar PlaybackTask
    public static final int ACTION_ERROR = 2;              // Para el OnErrorListener
    public static final int ACTION_COMPLETION = 3;         // Para el OnCompletionListener
}
