package app.audio;

/** Interfaz para notificar pedidos de refresco de UI.*/
public interface RefreshListener { void onRefresh(); }
