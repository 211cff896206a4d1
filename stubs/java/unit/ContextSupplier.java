package unit;

import android.content.Context;

/**
 * Navigation stand-in: the factory of the NavController (rememberNavController's initializer).
 */
public final class ContextSupplier implements functional.ZeroArgFunction {
    private final Context context;

    public ContextSupplier(Context context, int kind) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new navigation.NavController(context);
    }
}
