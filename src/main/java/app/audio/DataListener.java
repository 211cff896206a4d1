package app.audio;

/** Interfaz para notificar cambios en la lista de audios.*/
public interface DataListener { void onAudiosChanged(); }
