/*
 * Supplies the viewer's pager with one ImageView per URL, loaded through Glide, and removes each
 * view when the pager hands it back.
 */
package app.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import v5.a_2;

public final class ViewerPagerAdapter extends a_2 {
    public final GalleryViewerFragment viewer;

    public ViewerPagerAdapter(GalleryViewerFragment viewerFragment) {
        this.viewer = viewerFragment;
    }

    @Override
    public final void a(ViewPager viewPager, Object obj) {
        viewPager.removeView((View) obj);
    }

    @Override
    public final int c() {
        // The count follows viewer.urls as set in onCreate.
        return this.viewer.urls.size();
    }

    @Override
    public final Object e(ViewPager viewPager, int position) {
        ImageView imageView = new ImageView(viewPager.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // FIT_START with adjustViewBounds keeps the aspect ratio and pins the image to the
        // top-left.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setAdjustViewBounds(true);
        Glide.with(this.viewer).load((String) this.viewer.urls.get(position)).into(imageView);
        viewPager.addView(imageView);
        return imageView;
    }

    @Override
    public final boolean f(View view, Object obj) {
        // The identity check works because e returns the ImageView itself as the page object.
        return view == obj;
    }
}
