package com.google.android.material.datepicker;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The app's screen-root insets listener, parked by R8 under a library name. Kinds 7 (Settings), 8
 * (WebViewActivity), 13 (Notifications), 19 (Onboarding) and 23 (VideoPlayer) pad their root by the
 * system bars, so nothing is drawn under them in edge-to-edge. Kind 20 is the onboarding "cartel"
 * page transformer: the pages beside the current one shrink and fade.
 */
public final class c_2 implements OnApplyWindowInsetsListener, ViewPager2.PageTransformer {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public final void transformPage(View page, float position) {
        // 0 for the current page, 1 for a page one width or more away.
        float away = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.15f * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * away);
    }
}
