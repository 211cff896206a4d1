/*
 * Handles two buttons of a dialog shown over the main activity: kind 0 closes the dialog and
 * finishes the activity, and any other kind opens this app's store listing and then closes the
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import belnolix.com.myradio.MainActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAppClickListener(MainActivity mainActivity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            this.dialog.dismiss();
            this.activity.finish();
        }
        else {
            // The URI is built from the running package name, so it points at this app's own
            // listing.
            Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // These flags keep the store screen out of the history and start it as a separate task
            // and document rather than inside this app's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
                this.activity.startActivity(intent);
            }

            this.dialog.dismiss();
        }
    }
}
