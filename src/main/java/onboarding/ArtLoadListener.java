/*
 * Glide request listener for onboarding images that only observes. It logs failed loads with the
 * requested model and the exception, and it never consumes either callback.
 */
package onboarding;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ArtLoadListener implements RequestListener {
    @Override
    public final boolean onResourceReady(
            Object ready,
            Object model,
            Target target,
            DataSource dataSource,
            boolean isFirstResource) {
        Drawable resource = (Drawable) ready;
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Log.w("onboarding", "no lleg\u00f3 el arte: " + model, exception);
        // Returning false lets Glide go on with its normal failure handling, so the error drawable
        // set on the request is still shown.
        return false;
    }
}
