/*
 * Receives calls from the quiz page's JavaScript, which arrive off the UI thread. Each call is
 * forwarded to the UI thread only while the fragment is attached.
 */
package app.quiz;

import android.webkit.JavascriptInterface;

import app.sleep.NoticeTask;

public final class TestJsBridge {
    public final TestFragment fragment;

    public TestJsBridge(TestFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void intersticial() {
        if (!fragment.isAdded()) return;
        fragment.requireActivity().runOnUiThread(new TestUiTask(this, 0));
    }

    @JavascriptInterface
    public void notifyReady() {
        if (!fragment.isAdded()) return;
        fragment.requireActivity().runOnUiThread(new TestUiTask(this, 1));
    }

    @JavascriptInterface
    public void shareResult(final String text) {
        // Null or blank share text is ignored.
        if (!fragment.isAdded() || text == null || text.trim().isEmpty()) return;
        fragment.requireActivity().runOnUiThread(new NoticeTask(13, this, text));
    }
}
