package androidx.media3.exoplayer.audio;

import android.support.v4.media.session.a_2;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.alrotro.AlroTroFragment;
import app.alrotro.AlroTroJsBridge;
import citas.CitasFragment;
import citas.CitasJsBridge;

/**
 * Runs on the UI thread when a page reports the end of reading: the empty ad box below the page
 * gets a native ad (animated when the flag is set). Kind 4 is the quotes page, kind 5 the
 * micro-story page.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object bridge;
    public final boolean flag;

    public h_2(int kind, Object bridge, boolean flag) {
        this.kind = kind;
        this.bridge = bridge;
        this.flag = flag;
    }

    @Override
    public final void run() {
        Fragment fragment;
        ViewGroup box;
        if (kind == 4) {
            CitasFragment f = ((CitasJsBridge) bridge).fragment;
            fragment = f;
            box = f.adContainer;
        } else {
            AlroTroFragment f = ((AlroTroJsBridge) bridge).fragment;
            fragment = f;
            box = f.adBox;
        }
        // A box that already holds an ad keeps it; a destroyed view has no box.
        if (!fragment.isAdded() || box == null || box.getChildCount() > 0) return;
        a_2.P(fragment.requireContext(), box, flag);
    }
}
