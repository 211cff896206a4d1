/*
 * Dialog dismiss listener that hands the container view given at construction to a_2.c0 each time
 * the dialog is dismissed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.ViewGroup;

public final class DismissCleanupListener implements DialogInterface.OnDismissListener {

    public final ViewGroup container;

    public DismissCleanupListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        android.support.v4.media.session.a_2.c0(container);
    }
}
