/*
 * Insets for one sides mask, kept in observable state. update copies the platform insets and
 * visibility for that mask from a WindowInsetsData, and the four edge getters read the stored
 * EdgeInsets back, ignoring density and direction. equals and hashCode use only the mask, so
 * instances with different names or values still compare equal.
 */
package app.layout.insets;

import com.google.android.gms.internal.ads.dh;

import graphics.EdgeInsets;

import state.ComposerHelpers;
import state.EmptyMarker;
import state.MutableValue;

import units.Direction;
import units.TypographyHelper;

import view.WindowInsetsData;

public final class SideInsets implements Insets {
    public final int sides;
    public final String name;
    public final MutableValue valueState;
    public final MutableValue visibleState;

    public SideInsets(int sides, String name) {
        this.sides = sides;
        this.name = name;
        EmptyMarker emptyMarker = EmptyMarker.INSTANCE;
        // The insets start as EdgeInsets.NONE and visible starts as true until the first update
        // that matches.
        this.valueState = ComposerHelpers.mutableValueOf(EdgeInsets.NONE, emptyMarker);
        this.visibleState = ComposerHelpers.mutableValueOf(Boolean.TRUE, emptyMarker);
    }

    @Override
    public final int top(TypographyHelper typographyHelper) {
        return values().top;
    }

    @Override
    public final int right(TypographyHelper typographyHelper, Direction direction) {
        return values().right;
    }

    @Override
    public final int bottom(TypographyHelper typographyHelper) {
        return values().bottom;
    }

    @Override
    public final int left(TypographyHelper typographyHelper, Direction direction) {
        return values().left;
    }

    /**
     * Each getter reads valueState through this method, so it sees the latest update.
     */
    public final EdgeInsets values() {
        return (EdgeInsets) this.valueState.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SideInsets && this.sides == ((SideInsets) other).sides) {
            return true;
        }
        return false;
    }

    public final void update(WindowInsetsData insetsData, int typeMask) {
        int sides = this.sides;
        // A typeMask of 0 always updates. Otherwise the update runs only if the mask shares a bit
        // with sides: sides 8 with mask 12 updates, while with mask 3 it returns.
        if (typeMask != 0 && (typeMask & sides) == 0) {
            return;
        }
        this.valueState.setValue(insetsData.impl.insetsFor(sides));
        this.visibleState.setValue(Boolean.valueOf(insetsData.impl.isVisible(sides)));
    }

    @Override
    public final int hashCode() {
        return this.sides;
    }

    @Override
    public final String toString() {
        return dh.q(new StringBuilder().append(this.name).append('(').append(values().left).append(", ").append(values().top).append(", ").append(values().right).append(", "), values().bottom, ')');
    }
}
