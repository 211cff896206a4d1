/*
 * Blurs a bitmap for Glide by shrinking it with filtering, then drawing the small copy back at
 * full size into a pooled ARGB_8888 bitmap. The equals, hashCode and disk cache key methods all
 * depend on radius, so results with the same radius share cache entries.
 */
package app.image.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {
  private static final int MAX_RADIUS = 25;

  private static final int BITMAP_RADIUS_MIN = 40;

  private static final int DOWNSAMPLED_RADIUS_MIN = 8;

  public static final byte[] CACHE_KEY_BYTES =
      "belnolix.com.myradio.Desenfoque.1".getBytes(Key.CHARSET);

 /**
  * Clamped to 1..25; as written it is always 25.
  */
 public final int radius = Math.max(1, Math.min(MAX_RADIUS, 25));

  @Override
  public boolean equals(Object o) {
    return o instanceof BlurTransformation
        && ((BlurTransformation) o).radius == radius;
  }

  @Override
  public int hashCode() {
    return -171093942 + radius;
  }

  @Override
  public Bitmap transform(BitmapPool pool, Bitmap toTransform,
                             int outWidth, int outHeight) {
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();

    if (width <= 0 || height <= 0) {
      return toTransform;
    }

    int minSide = Math.max(1, Math.min(width, height));

    // The blur comes from shrinking the short side and scaling back up with filtering;
    // a larger radius moves the shrunk size towards BITMAP_RADIUS_MIN pixels.
    int baseSide = Math.max(BITMAP_RADIUS_MIN, minSide / 3);
    // At radius 25 this reduces to 40 whatever baseSide is: 24 * (40 - baseSide) / 24 + baseSide.
    int targetSide = Math.round((radius - 1) * (BITMAP_RADIUS_MIN - baseSide) / 24.0F + baseSide);

    // Example: a 300x600 bitmap has minSide 300 and targetSide 40, so ratio is 40/300 and the
    // sampled copy is 40x80. A 20x30 bitmap gets ratio 1, because targetSide is capped at minSide.
    float ratio = (float) Math.max(DOWNSAMPLED_RADIUS_MIN, Math.min(targetSide, minSide)) / minSide;

    int sampledWidth = Math.max(1, Math.round(width * ratio));
    int sampledHeight = Math.max(1, Math.round(height * ratio));
    Bitmap sampled = Bitmap.createScaledBitmap(toTransform, sampledWidth, sampledHeight, true);

    Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(sampled,
        new Rect(0, 0, sampledWidth, sampledHeight),
        new Rect(0, 0, width, height),
        paint);

    // Keeps the input from being recycled when createScaledBitmap returns the same object, which
    // can happen when no scaling is needed.
    if (sampled != toTransform) {
      sampled.recycle();
    }

    return result;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(CACHE_KEY_BYTES);
    // A radius of at most 25 fits in one byte, so each radius gets its own key after the fixed
    // bytes.
    messageDigest.update(new byte[] { (byte) radius });
  }
}
