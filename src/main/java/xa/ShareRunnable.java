package xa;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.alrotro.AlroTroJsBridge;
import app.share.ShareLauncher;
import app.wordsearch.SopaJsBridge;

/**
 * Shares a text from a web page, on the UI thread. Kind 4 is the micro-story page
 * (AlroTroJsBridge.shareStory), which opens the system chooser; kind 5 is the word search
 * (SopaJsBridge.shareWhatsApp), which tries WhatsApp first and falls back to the chooser.
 */
public final class ShareRunnable implements Runnable {
    public final int kind;
    public final Object bridge;
    public final String text;

    public ShareRunnable(int kind, Object bridge, String text) {
        this.kind = kind;
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public final void run() {
        Fragment fragment = kind == 4
                ? ((AlroTroJsBridge) bridge).fragment
                : ((SopaJsBridge) bridge).fragment;
        // The fragment can detach between posting and running.
        if (!fragment.isAdded()) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (kind == 5) {
            try {
                fragment.startActivity(new Intent(intent).setPackage("com.whatsapp"));
                return;
            } catch (Exception ignored) {
                // WhatsApp is not installed: the chooser below offers the other apps.
            }
        }
        new ShareLauncher(fragment.requireActivity(), intent, 0).run();
    }
}
