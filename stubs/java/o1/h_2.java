package o1;

/**
 * Renderer stand-in: ImageBitmap under another name (see graphics.BitmapPainter).
 */
public final class h_2 extends graphics.BitmapPainter {
    public h_2(android.graphics.Bitmap bitmap) {
        super(bitmap);
    }
}
