/*
 * In activity mode, scrolling passes the fractional offset to the activity's progress and
 * background-color updates. Selecting a page resets progress, runs page animations when
 * mosaicViews is not empty, relabels the next button and may tick haptics. Scroll-state changes
 * are forwarded only in list mode, and activity mode ignores them.
 */
package onboarding;

import android.view.HapticFeedbackConstants;

import androidx.viewpager2.widget.ViewPager2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import belnolix.com.myradio.onboarding.OnboardingActivity;

/**
 * One callback type with two modes, chosen by constructor. The activity form drives the onboarding
 * UI. The no-arg form fans events out to a list of ViewPager2.OnPageChangeCallback entries.
 */
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    // 0: reenvía los eventos a la actividad; 1: los despacha a una lista de callbacks
    public final int kind;
    /**
     * Holds the OnboardingActivity when kind is 0 and the ArrayList of callbacks when kind is 1;
     * every method casts it by kind, so the two must stay consistent.
     */
    public final Object listeners;

    /**
     * Starts with an empty list of initial capacity 3. Every element must be a
     * ViewPager2.OnPageChangeCallback, or the cast during dispatch fails.
     */
    public PageChangeDispatcher() {
        super();
        this.kind = 1;
        this.listeners = new ArrayList(3);
    }

    public PageChangeDispatcher(OnboardingActivity activity) {
        super();
        this.kind = 0;
        this.listeners = activity;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        int kind = this.kind;
        Object listeners = this.listeners;
        switch (kind) {
            case 0:
                OnboardingActivity activity = (OnboardingActivity) listeners;
                // Both activity methods take offset first and position second, the reverse of the
                // callback's order; any kind other than 0 takes the list branch.
                activity.updateProgress(offset, position);
                activity.updateBackgroundColors(offset, position);
                break;
            default:
                try {
                    ArrayList list = (ArrayList) listeners;
                    // The size is read once before the loop, so a callback added during dispatch
                    // is not called in this pass.
                    int size = list.size();
                    int index = 0;

                    while (index < size) {
                        ViewPager2.OnPageChangeCallback listener = (ViewPager2.OnPageChangeCallback) list.get(index);
                        index++;
                        listener.onPageScrolled(position, offset, offsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int kind = this.kind;
        Object listeners = this.listeners;
        switch (kind) {
            case 1:
                try {
                    ArrayList list = (ArrayList) listeners;
                    int size = list.size();
                    int index = 0;

                    while (index < size) {
                        ViewPager2.OnPageChangeCallback listener = (ViewPager2.OnPageChangeCallback) list.get(index);
                        index++;
                        listener.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void onPageSelected(int i) {
        int kind = this.kind;
        Object listeners = this.listeners;
        switch (kind) {
            case 0:
                OnboardingActivity activity = (OnboardingActivity) listeners;
                // Progress is reset with offset 0 so the indicator lands exactly on the selected
                // page, including after a setCurrentItem jump from the navigation button.
                activity.updateProgress(0.0F, i);
                if (!activity.mosaicViews.isEmpty()) {
                    activity.animatePages(i);
                }

                // Only the last index gets the onbs_start label: with 4 pages, index 3 reads
                // onbs_start and indexes 0 to 2 read onbs_next.
                activity.nextButton.setText(i == activity.pages.size() - 1 ? R.string.onbs_start : R.string.onbs_next);
                // Haptic feedback fires only when a dial view exists.
                if (activity.dialView != null) {
                    activity.pager.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                }
                break;
            default:
                try {
                    ArrayList list = (ArrayList) listeners;
                    int size = list.size();
                    int index = 0;

                    while (index < size) {
                        ViewPager2.OnPageChangeCallback listener = (ViewPager2.OnPageChangeCallback) list.get(index);
                        index++;
                        listener.onPageSelected(i);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }
}
