package v5;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in: ViewPager.SimpleOnPageChangeListener (androidx.viewpager, served) under the name the
 * app uses; c is the app's name of onPageSelected.
 */
public abstract class g_2 extends ViewPager.SimpleOnPageChangeListener {

    public abstract void c(int position);

    @Override
    public void onPageSelected(int position) {
        c(position);
    }
}
