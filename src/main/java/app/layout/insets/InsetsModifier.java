/*
 * A layout modifier that pads its child and passes an Insets value to descendants under
 * InsetsKeys.INSETS. onLocalsUpdated reads the value provided above and rebuilds two state values
 * from it: one for padding, one for what getValue hands down. measure shrinks the constraints by
 * the padding, measures the child, grows the size back within the constraints and places the child
 * at the left/top offset. The four intrinsic methods reuse measure through an IntrinsicTarget
 * wrapper.
 */
package app.layout.insets;

import com.google.android.gms.internal.ads.dh;

import functional.BinaryFunction;
import functional.UnaryFunction;

import ui.ModifierChain;

import runtime.Checks;

import state.ComposerHelpers;
import state.EmptyMarker;
import state.MutableValue;

import constraints.FlowBuilder;

import collections.EmptyMap;

import locals.LocalConsumer;
import locals.LocalKey;
import locals.LocalProvider;
import locals.LocalScope;

import measure.IntrinsicScope;
import measure.IntrinsicTarget;
import measure.MeasureContext;
import measure.MeasureModifier;
import measure.MeasureOutcome;
import measure.MeasureTarget;
import measure.PlacedItem;

import nodes.IntrinsicsContext;

public final class InsetsModifier implements MeasureModifier, LocalConsumer, LocalProvider {
    public final Insets insets;
    public final MutableValue paddingState;
    public final MutableValue insetsState;

    /**
     * Both states start as the raw insets, so a measure that runs before onLocalsUpdated pads by
     * the full insets and passes them down unchanged.
     */
    public InsetsModifier(Insets insets) {
        this.insets = insets;
        EmptyMarker emptyMarker = EmptyMarker.INSTANCE;
        this.paddingState = ComposerHelpers.mutableValueOf(insets, emptyMarker);
        this.insetsState = ComposerHelpers.mutableValueOf(insets, emptyMarker);
    }

    @Override
    public final int minHeight(IntrinsicsContext context, MeasureTarget target, int width) {
        // Intrinsic height reuses the real measure path: the given width goes to
        // FlowBuilder.create and the height of the result is read back. The four intrinsic methods
        // differ only in IntrinsicTarget's first two arguments and in which size they pass and
        // read.
        return measure(new IntrinsicScope(context, context.getLayoutDirection()), new IntrinsicTarget(target, 1, 2, 1), FlowBuilder.create(width, 0, 13)).getHeight();
    }

    @Override
    public final void onLocalsUpdated(LocalScope scope) {
        // Each change of locals rebuilds both values from the ancestor's insets. Padding wraps
        // this modifier's insets together with the ancestor value, and the value passed down
        // combines the ancestor value with them.
        Insets consumed = (Insets) scope.read(InsetsKeys.INSETS);
        this.paddingState.setValue(new ExcludedInsets(this.insets, consumed));
        this.insetsState.setValue(new CombinedInsets(consumed, this.insets));
    }

    @Override
    public final int minWidth(IntrinsicsContext context, MeasureTarget target, int height) {
        return measure(new IntrinsicScope(context, context.getLayoutDirection()), new IntrinsicTarget(target, 1, 1, 1), FlowBuilder.create(0, height, 7)).getWidth();
    }

    @Override
    public final MeasureOutcome measure(MeasureContext context, MeasureTarget measurable, long constraints) {
        // Example: padding of left 10, top 5, right 10, bottom 5 gives horizontal 20 and vertical
        // 10. The child is measured with the constraints shrunk by 20 and 10, so a 100x50 child
        // yields 120x60, clamped to the incoming constraints, and is placed at (10, 5).
        MutableValue padding = this.paddingState;
        // Layout direction is passed for left and right so that direction-aware insets such as
        // SidesFilter can pick the side.
        int left = ((Insets) padding.getValue()).left(context, context.getLayoutDirection());
        int top = ((Insets) padding.getValue()).top(context);
        int right = ((Insets) padding.getValue()).right(context, context.getLayoutDirection());
        int bottom = ((Insets) padding.getValue()).bottom(context);
        int horizontal = right + left;
        int vertical = bottom + top;
        PlacedItem placed = measurable.measure(FlowBuilder.offset(-horizontal, -vertical, constraints));
        int width = FlowBuilder.constrainWidth(placed.width + horizontal, constraints);
        int height = FlowBuilder.constrainHeight(placed.height + vertical, constraints);
        return context.layout(width, height, EmptyMap.INSTANCE, new PlaceAtOffset(placed, left, top));
    }

    /**
     * Equality, like hashCode, depends only on the constructor insets and not on the derived
     * state, so two modifiers with equal insets are equal even after different local updates.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsetsModifier)) {
            return false;
        }
        InsetsModifier insetsModifier = (InsetsModifier) other;
        return Checks.equal(insetsModifier.insets, this.insets);
    }

    @Override
    public final ModifierChain chain(ModifierChain other) {
        return dh.i(this, other);
    }

    @Override
    public final int maxHeight(IntrinsicsContext context, MeasureTarget target, int width) {
        return measure(new IntrinsicScope(context, context.getLayoutDirection()), new IntrinsicTarget(target, 2, 2, 1), FlowBuilder.create(width, 0, 13)).getHeight();
    }

    @Override
    public final LocalKey getKey() {
        return InsetsKeys.INSETS;
    }

    @Override
    public final Object getValue() {
        // Descendants reading INSETS get insetsState, which holds the raw insets until
        // onLocalsUpdated replaces it.
        return (Insets) this.insetsState.getValue();
    }

    @Override
    public final int maxWidth(IntrinsicsContext context, MeasureTarget target, int height) {
        return measure(new IntrinsicScope(context, context.getLayoutDirection()), new IntrinsicTarget(target, 2, 1, 1), FlowBuilder.create(0, height, 7)).getWidth();
    }

    @Override
    public final int hashCode() {
        return insets.hashCode();
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // As a single element, fold applies the operation once with this modifier, and all
        // evaluates the predicate on it alone.
        return operation.combine(initial, this);
    }

    @Override
    public final boolean all(UnaryFunction predicate) {
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }
}
