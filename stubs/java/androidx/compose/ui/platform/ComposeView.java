package androidx.compose.ui.platform;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Renderer stand-in: ComposeView. setContent composes the content at once with a runtime.Composer
 * (the host's context, its size for the constraints); the composition ends when the view leaves
 * its window and starts again when it comes back. What it emitted is getRoot(), a tree of v0.Node:
 * texts, buttons with their actions, canvases with their draw calls (it draws nothing itself).
 */
public class ComposeView extends FrameLayout {
    private Object content;
    private runtime.Composer composer;

    public ComposeView(Context context) {
        super(context);
    }

    public void setContent(Object content) {
        this.content = content;
        if (composer != null) {
            composer.dispose();
        }
        start();
    }

    public v0.Node getRoot() {
        return composer != null ? composer.root : null;
    }

    private void start() {
        composer = new runtime.Composer(getContext());
        if (getWidth() > 0 && getHeight() > 0) {
            composer.width = getWidth();
            composer.height = getHeight();
        }
        composer.setContent(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (composer == null && content != null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (composer != null) {
            composer.dispose();
            composer = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (composer != null && w > 0 && h > 0) {
            composer.width = w;
            composer.height = h;
        }
    }
}
