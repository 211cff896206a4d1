package app.share;

/**
 * Posted to the UI thread by WebBridge.shareDesign: captures the page's card (page coordinates
 * in CSS px) and shares it as a PNG with the text.
 */
public final class ShareDesignTask implements Runnable {
    public final WebBridge owner;
    public final float cropLeft;
    public final float cropTop;
    public final float cropWidth;
    public final float cropHeight;
    public final float viewScale;
    public final float phoneRadius;
    public final String shareText;

    public ShareDesignTask(WebBridge owner, float cropLeft, float cropTop, float cropWidth, float cropHeight, float viewScale, float phoneRadius, String shareText) {
        this.owner = owner;
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.viewScale = viewScale;
        this.phoneRadius = phoneRadius;
        this.shareText = shareText;
    }

    @Override
    public void run() {
        MimetaFragment f = owner.fragment;
        if (!f.isAdded()) return;
        MimetaFragment.captureAndShare(f, cropLeft, cropTop, cropWidth, cropHeight, viewScale, phoneRadius, shareText);
    }
}
