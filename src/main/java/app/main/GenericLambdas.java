/*
 * A composable callback whose kind picks the content: kind 0 shows the lock-screen placeholder,
 * and any other kind shows the ladybug image.
 */
package app.main;

import app.core.ResultKt;
import app.util.AppHelpers;

import base.UnitResult;

import functional.BinaryFunction;

import runtime.Composer;
import runtime.ComposerHelpers;

public final class GenericLambdas implements BinaryFunction {
    public final int kind;

    @Override
    public final Object combine(Object obj, Object obj2) {
        int i = this.kind;
        Integer count = null;
        Object result = null;
        UnitResult unit = UnitResult.INSTANCE;
        // Only the first argument, the composer, is used; the second argument is ignored.
        switch (i) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    AppHelpers.LockScreenPlaceholder(ComposerHelpers.encodeKey(1), composer);
                    return unit;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    ResultKt.LadybugImage(ComposerHelpers.encodeKey(1), composer2);
                    return unit;
                }
        }
    }

    /**
     * The byte argument only selects this overload; the first int becomes the kind.
     */
    public GenericLambdas(int i, byte b) {
        this.kind = i;
    }

    /**
     * In this overload the second int becomes the kind, and the first is not stored.
     */
    public GenericLambdas(int i, int i1) {
        this.kind = i1;
    }
}
