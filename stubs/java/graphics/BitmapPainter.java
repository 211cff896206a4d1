package graphics;

/**
 * Renderer stand-in: ImageBitmap (o1.h_2 is the same under another name): an Android bitmap.
 */
public class BitmapPainter {
    public final android.graphics.Bitmap bitmap;

    public BitmapPainter(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
