/*
 * Limits another Insets to chosen sides: each getter returns the inner value when its bit is set
 * in the mask and returns 0 otherwise. Top and bottom use the fixed bits 16 and 32, while left and
 * right check different bits depending on layout direction.
 */
package app.layout.insets;

import common.LocalizedText;

import runtime.Checks;

import units.Direction;
import units.TypographyHelper;

public final class SidesFilter implements Insets {
    public final Insets inner;
    public final int sides;

    public SidesFilter(SideInsets sideInsets, int sides) {
        this.inner = sideInsets;
        this.sides = sides;
    }

    @Override
    public final int top(TypographyHelper typographyHelper) {
        if ((this.sides & 16) != 0) {
            return this.inner.top(typographyHelper);
        }
        return 0;
    }

    @Override
    public final int right(TypographyHelper typographyHelper, Direction direction) {
        // Right checks bit 4 in Ltr and bit 1 otherwise. With sides 24 (8 | 16) in Ltr, left and
        // top pass through while right and bottom read 0.
        return ((direction == Direction.Ltr ? 4 : 1) & this.sides) != 0 ? this.inner.right(typographyHelper, direction) : 0;
    }

    @Override
    public final int bottom(TypographyHelper typographyHelper) {
        if ((this.sides & 32) != 0) {
            return this.inner.bottom(typographyHelper);
        }
        return 0;
    }

    @Override
    public final int left(TypographyHelper typographyHelper, Direction direction) {
        // Left checks bit 8 in Ltr and bit 2 otherwise, so the same mask of 24 yields 0 for left
        // in the other direction.
        return ((direction == Direction.Ltr ? 8 : 2) & this.sides) != 0 ? this.inner.left(typographyHelper, direction) : 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SidesFilter)) {
            return false;
        }
        SidesFilter sidesFilter = (SidesFilter) other;
        return Checks.equal(this.inner, sidesFilter.inner) && this.sides == sidesFilter.sides;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the inner hash with the mask, matching equals, which compares both.
        return (31 * this.inner.hashCode()) + this.sides;
    }

    @Override
    public final String toString() {
        // A name is added only when every bit of its constant is set in the mask. The names are
        // joined by appendPart inside WindowInsetsSides(...), and the whole is wrapped as (inner
        // only ...).
        StringBuilder builder = new StringBuilder("(").append(this.inner).append(" only ");
        StringBuilder sidesBuilder = new StringBuilder("WindowInsetsSides(");
        StringBuilder namesBuilder = new StringBuilder();
        int sides = this.sides;
        int start = LocalizedText.START;
        if ((sides & start) == start) {
            LocalizedText.appendPart(namesBuilder, "Start");
        }
        int left = LocalizedText.LEFT;
        if ((sides & left) == left) {
            LocalizedText.appendPart(namesBuilder, "Left");
        }
        if ((sides & 16) == 16) {
            LocalizedText.appendPart(namesBuilder, "Top");
        }
        int end = LocalizedText.END;
        if ((sides & end) == end) {
            LocalizedText.appendPart(namesBuilder, "End");
        }
        int right = LocalizedText.RIGHT;
        if ((sides & right) == right) {
            LocalizedText.appendPart(namesBuilder, "Right");
        }
        if ((sides & 32) == 32) {
            LocalizedText.appendPart(namesBuilder, "Bottom");
        }
        String string = namesBuilder.toString();
        Checks.checkNotNullValue(string, "StringBuilder().apply(builderAction).toString()");
        return builder.append((Object) sidesBuilder.append(string).append(')').toString()).append(')').toString();
    }
}
