/*
 * Receives text from page JavaScript and, when it is not blank and the fragment is attached, posts
 * a TaskRunnable with action 11 to the UI thread carrying the result of PrefsEditor.concat on two
 * backtick fences and the text.
 */
package web.bridge;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import prefs.PrefsEditor;

import app.video.TaskRunnable;

public final class ShareBridge {

    public final AsciiFragment fragment;

    public ShareBridge(AsciiFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void share(String htmlContent) {
        if (htmlContent != null && !htmlContent.trim().isEmpty()) {
            String cleanText = PrefsEditor.concat("```\n", htmlContent, "\n```");
            Fragment fragment = this.fragment;
            // WebView calls interface methods on a background thread, so the work is posted to the
            // UI thread, and only while attached because requireActivity would throw otherwise.
            if (fragment.isAdded()) {
                fragment.requireActivity().runOnUiThread(new TaskRunnable(11, this, cleanText));
            }
        }
    }
}
