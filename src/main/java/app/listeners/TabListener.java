/*
 * Reacts to tab selection in one of two ways, chosen by kind. Kind 0 treats the target as
 * MainActivity and calls onTabChanged on both select and reselect. Any other kind treats the
 * target as a ViewPager and moves it to the selected tab's position.
 */
package app.listeners;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import belnolix.com.myradio.MainActivity;

import com.google.android.material.tabs.TabLayout;

public final class TabListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public TabListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    // Nothing to do when a tab loses the selection.
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.onTabChanged();
                return;
            default:
                ((ViewPager) this.target).setCurrentItem(tab.getPosition());
                return;
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.onTabChanged();
                break;
            default:
                break;
        }
    }
}
