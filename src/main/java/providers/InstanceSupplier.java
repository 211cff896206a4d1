package providers;

import app.main.HapticFeedback;

/**
 * Supplies an instance on first use: kind 2 the vibrator of a HapticFeedback.
 */
public final class InstanceSupplier implements functional.ZeroArgFunction {
    public final Object target;
    public final int kind;

    public InstanceSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return HapticFeedback.access$getVibrator((HapticFeedback) target);
    }
}
