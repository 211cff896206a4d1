/*
 * Click handler for onboarding navigation whose behavior is fixed by the position given at
 * construction. With 0 it advances the activity's pager by one page and finishes the activity on
 * the last page; with any other value it finishes at once.
 */
package onboarding;

import android.view.View;

import belnolix.com.myradio.onboarding.OnboardingActivity;

public final class OnboardingNavListener implements View.OnClickListener {
    // 0: avanza a la siguiente página (o termina en la última); otro valor: termina
    public final int position;
    public final OnboardingActivity activity;

    public OnboardingNavListener(OnboardingActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        OnboardingActivity activity = this.activity;
        switch (position) {
            case 0:
                int currentItem = activity.pager.getCurrentItem();
                // With 3 pages, item 1 moves to item 2, while item 2 (the last) finishes the
                // activity.
                if (currentItem < activity.pages.size() - 1) {
                    activity.pager.setCurrentItem(currentItem + 1);
                } else {
                    activity.finish();
                }

                break;
            default:
                int[] colors = OnboardingActivity.textColors;
                activity.finish();
        }
    }
}
