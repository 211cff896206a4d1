/*
 * A callback whose kind picks its use: kind 0 fills navigation options so that navigating pops
 * back to the "levels" route, and every other kind maps a Level to its id.
 */
package app.main;

import base.UnitResult;

import functional.UnaryFunction;

import navigation.NavOptionsBuilder;

import puzzle.Level;

import kotlin.text.StringsKt;

public final class NavPopUpAction implements UnaryFunction {
    public final int kind;

    public NavPopUpAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                    if (!StringsKt.isBlank("levels")) {
                        // The pop target is set by route. Setting inclusive to false keeps the
                        // levels entry and removes only what sits above it.
                        navOptionsBuilder.popUpToRoute = "levels";
                        navOptionsBuilder.popUpToId = -1;
                        navOptionsBuilder.inclusive = false;
                        return UnitResult.INSTANCE;
                    }
                    throw new IllegalArgumentException("Cannot pop up to an empty route");
                }
            case 2:
                {
                    Level entry = (Level) obj;
                    // Kinds 2 and 3 both return the level's id.
                    return entry.id;
                }
            // Kind 1 and any kind above 3 also arrive here.
            default:
                {
                    Level entry = (Level) obj;
                    return entry.id;
                }
        }
    }
}
