/*
 * Gives short feedback through a tone generator built once and a vibrator looked up lazily from
 * the application context. Either one may be absent. The tone generator is null if its
 * construction fails. The vibrator is null when the system service is missing or of the wrong
 * type, and vibrate then does nothing.
 */
package app.main;

import android.content.Context;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import providers.InstanceSupplier;

public final class HapticFeedback {
    public final Context context;
    public final ToneGenerator toneGenerator;
    public final Lazy vibratorLazy;

    public HapticFeedback(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        ToneGenerator toneGenerator = null;
        try {
            // ToneGenerator volume runs from 0 to 100. Its constructor can throw a
            // RuntimeException when the audio system refuses, which leaves the field null.
            toneGenerator = new ToneGenerator(3, 70);
        } catch (RuntimeException unused) {
        }
        this.toneGenerator = toneGenerator;
        this.vibratorLazy = LazyKt.lazy(new InstanceSupplier(this, 2));
    }

    public static Vibrator access$getVibrator(HapticFeedback hapticFeedback) {
        Context context = hapticFeedback.context;
        Object systemService = null;
        // API 31 and later expose the vibrator through VibratorManager's default vibrator; earlier
        // levels read the vibrator service directly.
        if (Build.VERSION.SDK_INT >= 31) {
            Object systemService2 = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            if (systemService2 instanceof VibratorManager) {
                systemService = systemService2;
            }
            VibratorManager vibratorManager = (VibratorManager) systemService;
            if (vibratorManager != null) {
                return vibratorManager.getDefaultVibrator();
            }
            return null;
        }
        Object systemService3 = context.getSystemService(Context.VIBRATOR_SERVICE);
        if (systemService3 instanceof Vibrator) {
            systemService = systemService3;
        }
        return (Vibrator) systemService;
    }

    public final void vibrate() {
        Vibrator vibrator = (Vibrator) this.vibratorLazy.getValue();
        if (vibrator != null) {
            try {
                // The vibration is an 80 ms one-shot, where -1 is
                // VibrationEffect.DEFAULT_AMPLITUDE; older APIs take the duration alone. A
                // SecurityException, such as one from a missing vibrate permission, is swallowed.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(80L, -1));
                } else {
                    vibrator.vibrate(80L);
                }
            } catch (SecurityException unused) {
            }
        }
    }
}
