/*
 * EMPTY is the shared instance, built with arity 0, that Defaults passes to its LocalValue as the
 * default supplier.
 */
package app.coroutines;

import runtime.FunctionImpl;

import functional.ZeroArgFunction;

/**
 * A zero-argument function that always returns null.
 */
public final class NullSupplier extends FunctionImpl implements ZeroArgFunction {
    public static final NullSupplier EMPTY = new NullSupplier(0);

    @Override
    public final Object get() {
        return null;
    }

    public NullSupplier(int arity) {
        super(arity);
    }
}
