package pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in: ViewPager2's page-change callback (androidx.viewpager2, served) under the name the
 * app uses. The app's subclasses override onPageScrolled with the offset first and name the
 * scroll-state event onScrollStateChanged; the library's events are handed on to those forms.
 */
public abstract class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public void onPageScrolled(float positionOffset, int position, int positionOffsetPixels) {}

    public void onScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(positionOffset, position, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        onScrollStateChanged(state);
    }
}
