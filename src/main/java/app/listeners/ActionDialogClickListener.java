/*
 * Handles a button press in a dialog about a URL shown by WebViewActivity, with kind, fixed at
 * construction, choosing the action. Kind 0 downloads the URL as an image. Any other kind shows a
 * "preparing share" toast and runs a NoticeTask, built from 20, the activity and the URL, on a new
 * thread.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import app.sleep.NoticeTask;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import belnolix.com.myradio.WebViewActivity;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;
    public final int kind;
    public final String url;

    public ActionDialogClickListener(WebViewActivity activity, String url, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                String userAgent = this.activity.webView.getSettings().getUserAgentString();
                this.activity.startDownload(this.url, userAgent, null, "image/*");
                return;
            default:
                WebViewActivity webViewActivity = this.activity;
                Toast.makeText(webViewActivity, R.string.preparing_share, Toast.LENGTH_SHORT).show();
                // The toast is shown first so the user gets feedback at once, while the task runs
                // off the UI thread.
                new Thread(new NoticeTask(20, webViewActivity, this.url)).start();
                return;
        }
    }
}
