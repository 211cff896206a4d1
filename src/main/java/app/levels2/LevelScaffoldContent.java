/*
 * Lays out the level-select body inside the padding it receives. It applies that padding through a
 * modifier and adds 20 units of content padding on each side. It then hands AppUtils.ContentColumn
 * a LevelListBuilder that fills the column. The builder is taken from composer's stored object and
 * rebuilt only when state or selection changes.
 */
package app.levels2;

import app.core.AppUtils;

public final class LevelScaffoldContent implements gd.f_2 {

    public final v0.b2_2 state;
    public final LevelsViewModel selection;

    public LevelScaffoldContent(v0.s0_2 state, LevelsViewModel selection) {
        this.state = state;
        this.selection = selection;
    }

    @Override
    public final Object d(Object arg1, Object arg2, Object arg3) {
        f0.f0_2 innerPadding = (f0.f0_2) arg1;
        v0.o_2 composer = (v0.o_2) arg2;
        int changed = ((Number) arg3).intValue();

        hd.h_2.f(innerPadding, "padding");
        if ((changed & 6) == 0) {
            boolean changedPadding = composer.f(innerPadding);
            changed |= changedPadding ? 4 : 2;
        }
        // 19 masks bits 1, 2 and 16, so the body is skipped only when bit 16 is set, bit 1 is
        // clear, the padding is unchanged and composer.x() is true. For example, changed = 16
        // becomes 18 and is skipped, while a changed padding gives 20 and is drawn.
        if ((changed & 19) == 18 && composer.x()) {
            composer.L();
        } else {
            h1.l modifier = androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.c_2.b, innerPadding);

            float contentPadding = 20;
            f0.f0_2 contentPaddingValues = new f0.f0_2(contentPadding, contentPadding, contentPadding, contentPadding);

            f0.b_2 verticalArrangement = f0.h_2.a;
            f0.e_2 horizontalAlignment = new f0.e_2(10);

            composer.Q(615046690);

            v0.b2_2 state = this.state;
            boolean changedState = composer.f(state);

            LevelsViewModel selection = this.selection;
            boolean changedSelection = composer.h(selection);
            boolean shouldCreateLambda = changedState | changedSelection;

            Object maybeNewLambda = composer.G();
            // A new LevelListBuilder is also built when composer.G() returns v0.l.a, so the first
            // pass stores one even with no change.
            if (shouldCreateLambda || maybeNewLambda == v0.l.a) {
                maybeNewLambda = new LevelListBuilder(0, state, selection);
                composer.a0(maybeNewLambda);
            }

            gd.c_2 lambdaSimulated = (gd.c_2) maybeNewLambda;
            composer.p(false);

            AppUtils.ContentColumn(modifier, null, contentPaddingValues, horizontalAlignment,
                    null, null, false, lambdaSimulated, composer, 24960);
        }
        return tc.p_2.a;
    }

}
