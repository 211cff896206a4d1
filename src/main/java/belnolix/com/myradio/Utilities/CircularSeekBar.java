package belnolix.com.myradio.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import controls.ProgressListener;

/**
 * The player's round volume control: a ring whose arc, from the top clockwise, shows progress
 * out of max, with a thumb at its end. Dragging on the ring sets the progress from the touch
 * angle and tells the listener; setProgress moves it without telling.
 */
public class CircularSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int max = 100;
    private int progress;
    private ProgressListener listener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(0x55888888);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF3F88F7);
        thumbPaint.setColor(0xFF3F88F7);
    }

    public void setOnProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(max, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = thumbPaint.getStrokeWidth() + 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        arc.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(arc, trackPaint);
        float sweep = 360f * progress / max;
        canvas.drawArc(arc, -90f, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep - 90f);
        float radius = arc.width() / 2f;
        canvas.drawCircle(arc.centerX() + (float) (radius * Math.cos(angle)),
                arc.centerY() + (float) (radius * Math.sin(angle)),
                8 * getResources().getDisplayMetrics().density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
        // The angle from the top, clockwise: 0 at twelve o'clock, 90 at three.
        float size = Math.min(getWidth(), getHeight());
        double degrees = Math.toDegrees(Math.atan2(event.getY() - size / 2f, event.getX() - size / 2f)) + 90;
        if (degrees < 0) degrees += 360;
        int value = (int) Math.round(degrees / 360 * max);
        if (value != progress) {
            setProgress(value);
            if (listener != null) listener.onVolumeChanged(progress);
        }
        return true;
    }
}
