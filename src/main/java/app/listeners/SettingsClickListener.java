/*
 * Handles the settings screen's action rows, with the kind choosing the action: 0 closes the
 * screen, 1 clears the internal and external cache directories and refreshes the shown size, 2
 * opens the privacy policy screen, 3 opens the app's store listing, 4 shares a message through a
 * chooser, 5 opens the system app-details page, and any other kind shows an about dialog with the
 * version name.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.io.File;

import app.radio.PlaybackController;

import belnolix.com.myradio.Privacy_policies;
import belnolix.com.myradio.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    public final int kind;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int finishMode = SettingsActivity.defaultMode;
                activity.finish();
                return;
            case 1:
                int cacheMode = SettingsActivity.defaultMode;
                SettingsActivity settingsActivity = this.activity;
                File cacheDir = settingsActivity.getCacheDir();
                SettingsActivity.deleteRecursively(cacheDir);
                File externalCacheDir = settingsActivity.getExternalCacheDir();
                // getExternalCacheDir returns null when shared storage is unavailable, so
                // deleteRecursively receives null in that case.
                SettingsActivity.deleteRecursively(externalCacheDir);
                // The size is recomputed after deletion so the row shows the emptied caches.
                settingsActivity.updateCacheSize();
                Toast.makeText(
                        settingsActivity, R.string.settings_cache_cleared, 0).show();
                return;
            case 2:
                int privacyMode = SettingsActivity.defaultMode;
                SettingsActivity privacyActivity = this.activity;
                privacyActivity.startActivity(new Intent(privacyActivity, Privacy_policies.class));
                return;
            case 3:
                int rateMode = SettingsActivity.defaultMode;
                SettingsActivity rateActivity = this.activity;
                String packageName = rateActivity.getPackageName();
                try {
                    // The market scheme is tried first; if starting it throws, for example when no
                    // store app is installed, the web listing for the same package opens instead.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    rateActivity.startActivity(marketIntent);
                } catch (Exception e) {
                    Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeUri);
                    rateActivity.startActivity(storeIntent);
                    return;
                }
                return;
            case 4:
                int shareMode = SettingsActivity.defaultMode;
                SettingsActivity shareActivity = this.activity;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareActivity.getString(R.string.app_name));
                // The subject is the app name, the body comes from
                // PlaybackController.buildShareMessage, and the chooser is titled with the
                // settings_share string.
                shareIntent.putExtra(Intent.EXTRA_TEXT, PlaybackController.buildShareMessage(shareActivity));
                Intent chooser = Intent.createChooser(shareIntent, shareActivity.getString(R.string.settings_share));
                shareActivity.startActivity(chooser);
                return;
            case 5:
                int detailsMode = SettingsActivity.defaultMode;
                SettingsActivity detailsActivity = this.activity;
                // A "package" URI made from this app's package name targets its own details page;
                // FLAG_ACTIVITY_NEW_TASK starts that page in its own task.
                Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", detailsActivity.getPackageName(), null));
                detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detailsActivity.startActivity(detailsIntent);
                return;
            default:
                int aboutMode = SettingsActivity.defaultMode;
                String versionName = "";
                SettingsActivity aboutActivity = this.activity;
                try {
                    // If the package info cannot be read, the version stays an empty string and
                    // the dialog still appears.
                    versionName = aboutActivity.getPackageManager().getPackageInfo(aboutActivity.getPackageName(), 0).versionName;
                } catch (Exception e) {
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(aboutActivity);
                builder.setTitle(R.string.settings_about);
                // The about message is formatted with two arguments: the app name first and the
                // version second.
                builder.setMessage(aboutActivity.getString(R.string.settings_about_msg, aboutActivity.getString(R.string.app_name), versionName));
                builder.setPositiveButton(android.R.string.ok, null).create().show();
                return;
        }
    }
}
