package app.listeners;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import belnolix.com.myradio.MainActivity;

import tabs.TabEntry;
import tabs.TabSelectionListener;

/**
 * The type of target depends on kind: for kind 0 it is the MainActivity, for any other kind a
 * ViewPager. A mismatched target fails the cast.
 */
public final class TabListener implements TabSelectionListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public TabListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    // Empty and never called.
    private final void onTabUnselected() {}

    @Override
    public final void onTabSelected(TabEntry tab) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int marker = MainActivity.initMarker;
                mainActivity.onTabChanged();
                return;
            default:
                ((ViewPager) this.target).setCurrentItem(tab.position);
                return;
        }
    }

    @Override
    public final void onTabReselected() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int marker = MainActivity.initMarker;
                mainActivity.onTabChanged();
                break;
            default:
                break;
        }
    }
}
