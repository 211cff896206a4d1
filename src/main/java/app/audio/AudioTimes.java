package app.audio;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * Gestor de duración total y posición guardada de cada audio.
 * Guarda las duraciones en memoria y en SharedPreferences y consulta en segundo plano las que faltan.
 */
public abstract class AudioTimes {

    /**
     * Two threads, so at most two duration lookups run at once; others wait in the queue.
     */
    public static final java.util.concurrent.ExecutorService executor =
            java.util.concurrent.Executors.newFixedThreadPool(2); // // Crea pool con 2 hilos para consultar duraciones

    /** Caché de duraciones en memoria para evitar relecturas repetidas. */
    public static final Map<String, Integer> durations = Collections.synchronizedMap(new HashMap<>()); // // Declara caché sincronizado de duraciones

    /** URLs ya encoladas para consultar duración. */
    public static final Set<String> pendingLoads = Collections.synchronizedSet(new HashSet<>()); // // Declara cola sincronizada de consultas pendientes

    /** Guarda la duración (en ms) de una canción por su URL. */
    public static void saveDuration(Context ctx, int msDur, String url) {
        // Zero or negative durations are never stored, so 0 keeps meaning "unknown".
        if (url == null || msDur <= 0) return;              // se salta si faltan datos
        Integer oldDuration = durations.get(url);              // // Toma la duración actual desde la caché en memoria
        // Skips the preferences write when the value is unchanged, as happens on every repeated
        // prepare.
        if (oldDuration != null && oldDuration == msDur) return;   // // Si ya está la misma duración, no repite el SharedPreferences
        durations.put(url, msDur);                 // // Pone la duración nueva en la caché
        ctx.getApplicationContext()       // Usa el contexto de la aplicación
           .getSharedPreferences("audio_tiempos", Context.MODE_PRIVATE)     // Lee preferencias compartidas de esta aplicación
           .edit().putInt("dur_" + url, msDur).apply();   // Guarda la duración en el archivo
    }

    /** Devuelve la duración guardada de una canción. Si no está, la consulta en segundo plano. */
    public static int loadDuration(Context ctx, String url) {
        // A null or blank URL gives 0 and queues nothing.
        if (url == null || url.trim().isEmpty()) return 0;// Si la URL no existe termina de buscar
        Integer inMem = durations.get(url);                   // Si ya la tenemos decodificada, la retorna
        if (inMem != null) return inMem;                      // Devuelve la duración guardada en memoria
        SharedPreferences sp = ctx.getApplicationContext()  // Abre las preferencias compartidas
                .getSharedPreferences("audio_tiempos", Context.MODE_PRIVATE); // Lee el archivo de preferencias de la aplicación
        int fromDisk = sp.getInt("dur_" + url, 0);    // Buscamos la duración guardada para esa canción
        // A value found on disk is copied into memory for later calls.
        if (fromDisk > 0) { durations.put(url, fromDisk); return fromDisk; }
        // add returns false if the URL is already queued, so each URL is queued only once.
        if (pendingLoads.add(url)) {                  // Si no está en disco, la consulta en segundo plano
            Context appCtx = ctx.getApplicationContext();
            executor.execute(new app.video.TaskRunnable(15, url, appCtx)); // // Consulta la duración en segundo plano
        }
        // Returns 0 while the lookup is pending; formatProgress then shows nothing.
        return 0;
    }

    /** Devuelve el progreso "posición / duración" o solo la duración total de una canción. */
    public static String formatProgress(Context ctx, String url) {
        int dur = loadDuration(ctx, url);       // Obtiene la duración total
        if (dur <= 0) return ""; //  Si no hay duración, no muestra nada
        // The live position comes first; the saved one is used only when the player reports 0 or
        // less.
        int pos = AudioPlayerService.getPosition(url);      // Obtiene la posición real si está sonando
        if (pos <= 0 && url != null)
            pos = ctx.getApplicationContext()   // Si no está sonando, busca la posición guardada
                    .getSharedPreferences("audio_tiempos", Context.MODE_PRIVATE)      // Abre preferencias compartidas de la aplicación
                    .getInt("pos_" + url, 0);      // Lee la posición guardada de esa canción
        // A position past the duration counts as finished. Position 90,000 with duration 3,600,000
        // shows "1:30 / 1:00:00".
        if (pos <= 0 || pos >= dur) return formatTime(dur); // Si no hay progreso o ya terminó, muestra solo duración total
        return formatTime(pos) + " / " + formatTime(dur); // Muestra progreso y duración total
    }

    /** Borra la posición guardada de una canción (reinicio desde cero). */
    public static void clearPosition(Context ctx, String url) {
        if (url == null) return; // Si la URL no existe se sale
        ctx.getApplicationContext().getSharedPreferences("audio_tiempos", Context.MODE_PRIVATE).edit().remove("pos_" +      // Entra a las preferencias compartidas para borrar el progreso
                url).apply(); // Elimina la posición guardada de esa canción
    }

    /** Convierte milisegundos en texto corto "M:SS" u "H:MM:SS". */
    public static String formatTime(int ms) {
        if (ms <= 0) return "0:00"; // Si no hay duración, muestra 0:00
        // Truncates instead of rounding: 59,999 ms shows "0:59".
        int s = ms / 1000;           // Convierte milisegundos a segundos
        int h = s / 3600;            // Calcula las horas completas
        int m = (s % 3600) / 60;    // Calcula los minutos restantes
        int sec = s % 60;           // Calcula los segundos restantes
        // 3,725,000 ms is 3,725 s, shown as "1:02:05".
        if (h > 0) return String.format(Locale.US, "%d:%02d:%02d", h, m, sec);      // Si hay horas, formato H:MM:SS
        return String.format(Locale.US, "%d:%02d", m, sec);
    }

}
