/*
 * Reacts to a page being selected in the main view pager: it resumes that page's fragment, marks
 * the matching reminder section's newest timestamp as seen, and then has the main activity update
 * badges, the search icon, the toolbar and the rest of the UI. The pager's adapter and the
 * activity's section adapter are both used as SectionPagerAdapter instances, one for fragment tags
 * and one for section keys.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import belnolix.com.myradio.MainActivity;

import content.ReminderCategory;

/**
 * Scrolling and scroll-state changes are ignored; all work happens when a page is selected.
 */
public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;
    public final ViewPager pager;

    public MainPageChangeListener(MainActivity mainActivity, ViewPager vpIzquierda) {
        this.activity = mainActivity;
        this.pager = vpIzquierda;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        SectionPagerAdapter adapter = (SectionPagerAdapter)this.pager.getAdapter();
        // Tags are looked up by position, so a position with no stored tag, or a tag the fragment
        // manager does not yet hold, leaves no fragment to resume.
        String tag = (String)adapter.fragmentTags.get(position);
        final Fragment fragment = (tag == null ? null : adapter.fragmentManager.findFragmentByTag(tag));
        // The page at position 0 is never resumed from here.
        if (fragment != null && position != 0) {
            fragment.onResume();
        }

        MainActivity activity = this.activity;
        if (activity.sectionAdapter != null) {
            ArrayList reminders = ReminderCategory.all();
            final int count = reminders.size();
            for (int i = 0; i < count; i += 1) {
                ReminderCategory category = (ReminderCategory)reminders.get(i);
                // Finds the reminder category whose section sits at the selected position; the
                // loop stops at the first match, and a position with no category writes nothing.
                if (activity.sectionAdapter.indexOfKey(category.key) != position) continue;
                Context appContext = activity.getApplicationContext();
                SharedPreferences prefs = appContext.getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE);
                String currentTimestamp = prefs.getString("new_" + category.key, "");
                // Copying "new_<key>" into "seen_<key>" marks the latest timestamp as seen; an
                // empty or missing timestamp leaves the seen value as it was.
                if (!currentTimestamp.isEmpty()) {
                    prefs.edit().putString("seen_" + category.key, currentTimestamp).apply();
                }
                break;
            }
            // Badges are refreshed after every selection while the section adapter exists, even
            // when no category matched.
            activity.updateReminderBadges();
        }

        activity.onSectionSelected(position);
        final View searchIcon = activity.findViewById(R.id.search_icon);
        if (searchIcon != null) {
            SectionPagerAdapter adapter2 = activity.sectionAdapter;
            // The search icon shows only on the home section, and stays hidden when there is no
            // adapter.
            int visibility = View.GONE;
            if (adapter2 != null && position == adapter2.indexOfKey("home")) {
                visibility = View.VISIBLE;
            }
            searchIcon.setVisibility(visibility);
        }

        activity.refreshToolbar();
        activity.refreshUi();
    }
}
