package v5;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in: ViewPager's PagerAdapter (androidx.viewpager, served) under the name the app uses.
 * a, c, e and f are the app's names of destroyItem, getCount, instantiateItem and
 * isViewFromObject; the library's calls are handed on to them.
 */
public abstract class a_2 extends PagerAdapter {

    public abstract void a(ViewPager viewPager, Object obj);

    public abstract int c();

    public abstract Object e(ViewPager viewPager, int position);

    public abstract boolean f(View view, Object obj);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a((ViewPager) container, object);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return e((ViewPager) container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return f(view, object);
    }
}
