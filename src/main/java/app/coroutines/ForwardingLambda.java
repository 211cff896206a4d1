/*
 * A two-argument function that casts its first argument to a ComposeContext and renders the stored
 * content with the stored enabled flag through ResourceUtils.render. The flags for that call come
 * from ComposerHelpers.changedFlags(1), and every call returns UnitResult.VALUE.
 */
package app.coroutines;

import runtime.FunctionImpl;

import functional.BinaryFunction;

import resources.ResourceUtils;

import core.UnitResult;

import state.ComposeContext;
import state.ComposerHelpers;

public final class ForwardingLambda extends FunctionImpl implements BinaryFunction {
    public final boolean enabled;
    public final BinaryFunction content;

    public ForwardingLambda(boolean enabled, BinaryFunction content, int arity) {
        this.enabled = enabled;
        this.content = content;
        super(2);
    }

    @Override
    public final Object combine(Object p1, Object p2) {
        ComposeContext composer = (ComposeContext) p1;
        ((Number) p2).intValue();
        int flags = ComposerHelpers.changedFlags(1);
        ResourceUtils.render(this.enabled, this.content, composer, flags);
        return UnitResult.VALUE;
    }
}
