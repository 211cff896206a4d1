/*
 * Turns four stored content callbacks into a two-argument composable call: given a Composer and an
 * integer, it forwards the callbacks unchanged to ResultKt.HomeScreen.
 */
package puzzle.compose;

import functional.BinaryFunction;
import functional.UnaryFunction;
import functional.ZeroArgFunction;

import app.core.ResultKt;

import tc.UnitResult;

import v0.Composer;
import v0.ComposerHelpers;

public final class PuzzleGridLambda implements BinaryFunction {
    public final ZeroArgFunction topContent;
    public final ZeroArgFunction middleContent;
    public final ZeroArgFunction bottomContent;
    public final UnaryFunction scrollState;

    public PuzzleGridLambda(ZeroArgFunction topContent, ZeroArgFunction middleContent, ZeroArgFunction bottomContent, UnaryFunction scrollState, int i) {
        this.topContent = topContent;
        this.middleContent = middleContent;
        this.bottomContent = bottomContent;
        this.scrollState = scrollState;
    }

    @Override // functional.BinaryFunction
    public final Object combine(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The caller's flags are not passed on; HomeScreen always gets flags derived from the
        // constant 1.
        int changed = ComposerHelpers.updateChangedFlags(1);
        ResultKt.HomeScreen(this.topContent, this.middleContent, this.bottomContent, this.scrollState, composer, changed);
        return UnitResult.INSTANCE;
    }
}
