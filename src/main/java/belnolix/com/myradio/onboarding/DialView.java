/*
 * Draws a horizontal tuning dial. It has a rounded strip, frequency-labelled major ticks with four
 * minor ticks between each, and a fixed needle at the centre. A burst of particles appears while
 * the scroll position sits between two ticks. The scroll position, in tick units, is
 * animatedOffset plus dragOffset. Once the view has a width, a single intro animation slides
 * animatedOffset from -0.85 to 0, redrawing each frame. Colours are resolved from theme attributes
 * in the constructor.
 */
package belnolix.com.myradio.onboarding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import onboarding.OnboardingUtils;

import java.util.Locale;
import java.util.Random;

public class DialView extends View {

    public static final int DEFAULT_VALUE = 0;

    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Made by OnboardingUtils.ensureContrast from the surface-variant and accent theme colours;
     * used for the needle and the centred tick.
     */
    public final int accentColor;
    public final int primaryColor;
    public final Path needlePath = new Path();
    public final Random random = new Random();
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Intro-animation part of the scroll position, moving from -0.85 to 0.
     */
    public float animatedOffset = 0f;
    /**
     * Only ticks 0 to tickCount-1 get a major line and label; with the default 1, only tick 0
     * (88.1) is labelled, while minor ticks are drawn everywhere.
     */
    public int tickCount = 1;
    public float dragOffset = 0f;
    /**
     * Keeps the intro animation to a single run per view.
     */
    public boolean animationStarted = false;

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int msdsurfacevariant = resolveColor(R.attr.mdSurfaceVariant);
        int mdaccent = resolveColor(R.attr.mdAccent);
        this.accentColor = OnboardingUtils.ensureContrast(msdsurfacevariant, mdaccent);

        int secondaryColor = resolveColor(R.attr.mdTextSecondary);
        primaryColor = resolveColor(R.attr.mdTextPrimary);

        tickPaint.setColor(primaryColor);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(resolveColor(R.attr.mdSurfaceVariant));
        borderPaint.setColor(secondaryColor);
        borderPaint.setStyle(Paint.Style.STROKE);

        labelPaint.setColor(secondaryColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(11f * getResources().getDisplayMetrics().scaledDensity);

        needlePaint.setColor(accentColor);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);

        particlePaint.setColor(secondaryColor);
    }

    // Alpha fades out with the distance from the center of the view
    public static int falloffAlpha(float x, float center, float view, int maxAlpha) {
        // Example: view 300, center 150, x 225 gives half 150, dest 0.5, 0.5^1.3 ≈ 0.406, so 255
        // yields 103; any x at least half a view away yields 0.
        float half = view / 2f;
        float dest = Math.min(1f, Math.abs(x - center) / half);
        float dest2 = (float) Math.pow(1f - dest, 1.3);
        return (int) (dest2 * maxAlpha);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size change is the earliest point where getWidth is non-zero.
        startAnimation();
    }

    public final void startAnimation() {
        // A zero width returns without setting the flag, so a later call can still start the
        // animation.
        if (animationStarted || getWidth() == 0) return;
        animationStarted = true;

        // At -0.85, tick 0 sits 0.85 spacing right of centre and decelerates onto the needle over
        // 1100 ms.
        ValueAnimator anim = ValueAnimator.ofFloat(-0.85f, 0f);
        anim.setDuration(1100);
        anim.setInterpolator(new DecelerateInterpolator(1.6f));
        anim.addUpdateListener(animation -> {
            animatedOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        anim.start();
    }

    /**
     * When the attribute points to a colour resource, that resource is loaded. Otherwise tv.data
     * holds the colour itself, and it stays 0 if the attribute does not resolve.
     */
    public final int resolveColor(int attr) {
        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, tv, true);
        if (tv.resourceId != 0) {
            return getContext().getColor(tv.resourceId);
        }
        return tv.data;
    }

    public final float toPixels(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0) return;

        float cx = w / 2f;
        // Example: with width 1000, spacing is 300, so ticks within ±2 of scroll span ±600 px,
        // which covers the 500 px half width.
        float spacing = w * 0.30f;
        float tickTopY = h * 0.66f;

        tickPaint.setStrokeWidth(toPixels(1.6f));

        float scrollOffset = animatedOffset + dragOffset;
        // Example: scroll -0.85 gives ticks -3 to 2; those outside 0 to tickCount-1 still
        // contribute minor ticks.
        int minTick = (int) Math.floor(scrollOffset) - 2;
        int maxTick = (int) Math.ceil(scrollOffset) + 2;

        float bgTop = tickTopY - toPixels(30);
        float bgBottom = tickTopY + toPixels(24);
        float inset = toPixels(10);
        float radius = toPixels(10);
        canvas.drawRoundRect(inset, bgTop, w - inset, bgBottom, radius, radius, backgroundPaint);

        borderPaint.setStrokeWidth(toPixels(1));
        // The border colour is set only in the constructor, so this alpha of 70 is not reset by a
        // later setColor.
        borderPaint.setAlpha(70);
        canvas.drawRoundRect(inset, bgTop, w - inset, bgBottom, radius, radius, borderPaint);

        for (int tick = minTick; tick <= maxTick; tick++) {
            float relative = tick - scrollOffset;
            float screenX = cx + (relative * spacing);

            if (tick >= 0 && tick < tickCount) {
                // A tick counts as centred within 0.06 tick of the scroll position.
                boolean isCenter = Math.abs(relative) < 0.06f;
                tickPaint.setColor(isCenter ? accentColor : primaryColor);
                labelPaint.setColor(isCenter ? accentColor : primaryColor);

                // Alpha is set after setColor, because setColor replaces the alpha.
                int tickAlpha = falloffAlpha(screenX, cx, w, 255);
                tickPaint.setAlpha(tickAlpha);
                float majorHeight = toPixels(22);
                canvas.drawLine(screenX, tickTopY - majorHeight, screenX, tickTopY, tickPaint);

                int labelAlpha = falloffAlpha(screenX, cx, w, 235);
                labelPaint.setAlpha(labelAlpha);
                // The label is 88.1 + 3.7 per tick (tick 2 gives 95.5); Locale.US keeps a dot as
                // the decimal separator.
                String val = String.format(Locale.US, "%.1f", 88.1f + tick * 3.7f);
                canvas.drawText(val, screenX, tickTopY + toPixels(17), labelPaint);

                // Restores primary so the minor ticks and the next tick start from the default
                // colour.
                tickPaint.setColor(primaryColor);
                labelPaint.setColor(primaryColor);
            }

            for (int j = 1; j <= 4; j++) {
                // Minor ticks fall at one to four fifths of the way to the next tick, with alpha
                // capped at 150.
                float subX = screenX + (j * spacing / 5f);
                tickPaint.setAlpha(falloffAlpha(subX, cx, w, 150));
                float minorHeight = toPixels(8);
                canvas.drawLine(subX, tickTopY - minorHeight, subX, tickTopY, tickPaint);
            }
        }

        float scroll = animatedOffset + dragOffset;
        float frac = scroll - (float) Math.floor(scroll);
        // wave is 0 at whole ticks and 1 halfway between. Example: scroll -0.85 gives frac 0.15,
        // wave ≈ 0.454, and 31 particles.
        float wave = (float) Math.sin(frac * Math.PI);

        if (wave >= 0.05f) {
            // Seeding from the scroll gives the same particle pattern for the same position, and a
            // new pattern as it moves.
            random.setSeed((long) (scroll * 60));
            int particleCount = (int) (70 * wave);
            float pH = toPixels(26);

            for (int i = 0; i < particleCount; i++) {
                float px = random.nextFloat() * w;
                // Particles fill a 26 dp band starting 34 dp above the tick baseline.
                float py = tickTopY - toPixels(34) + (random.nextFloat() * pH);
                int alpha = (int) (110 * wave * random.nextFloat());
                particlePaint.setAlpha(alpha);
                canvas.drawCircle(px, py, toPixels(0.9f), particlePaint);
            }
        }

        needlePaint.setStrokeWidth(toPixels(1.6f));
        // The needle stem spans from 38 dp to 29 dp above the baseline, under a downward triangle
        // from 46 dp to 37 dp.
        canvas.drawLine(cx, tickTopY - toPixels(38), cx, tickTopY - toPixels(29), needlePaint);

        // The path field is reused, so it is cleared each frame before being rebuilt.
        needlePath.reset();
        float triSize = toPixels(5.5f);
        needlePath.moveTo(cx - triSize, tickTopY - toPixels(46));
        needlePath.lineTo(cx + triSize, tickTopY - toPixels(46));
        needlePath.lineTo(cx, tickTopY - toPixels(37));
        needlePath.close();
        canvas.drawPath(needlePath, needlePaint);
    }
}
