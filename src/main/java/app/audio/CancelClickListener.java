package app.audio;

import android.content.DialogInterface;

/** Listener que cierra el diálogo sin hacer acción cuando se presiona Cancelar. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Kept so the click is passed to the owning timer dialog rather than handled here.
     */
    public final AudioTimerDialog owner; // referencia al fragmento externo

    public CancelClickListener(AudioTimerDialog owner) {
        this.owner = owner;
    }

    // Implementación de DialogInterface.OnClickListener
    @Override
    public void onClick(DialogInterface d, int w) {
        owner.dismiss();              // cierra el diálogo
    }
}
