/*
 * Composes the app's root: it gets a NavController whose state is kept through
 * rememberSaveableState and hands it to a NavHost that starts at the "home" route. The controller
 * comes from a supplier built on the current context. The graph is built by a NavHostAction of
 * kind 0 bound to that controller. Both the supplier and the graph callback are cached in the
 * composer and rebuilt only when their key changes: the context for the supplier, the controller
 * for the callback.
 */
package app.main;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.core.ResultKt;

import base.UnitResult;

import functional.BinaryFunction;
import functional.UnaryFunction;
import functional.ZeroArgFunction;

import java.util.Arrays;

import navhost.NavHostKt;

import navigation.NavController;
import navigation.Navigator;

import runtime.Composer;
import runtime.ComposerKeys;
import runtime.EmptyMarker;

import unit.ContextSupplier;

public final class AppRoot implements BinaryFunction {
    public static final AppRoot INSTANCE = new AppRoot();

    @Override
    public final Object combine(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it may skip; any other flag value, such as 0 or 3, runs the full body.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            Navigator[] navigators = new Navigator[0];
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            Object[] objArrCopyOf = Arrays.copyOf(navigators, 0);

            boolean changed = composer.changed(context);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerKeys.EMPTY;
            // The supplier is remembered against the current context. It is created on first
            // composition, while the slot still holds EMPTY, or when the context changes;
            // otherwise the stored instance is reused.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ContextSupplier(context, 5);
                composer.updateRememberedValue(rememberedValue);
            }
            NavController navControllerRememberSaveableState = (NavController) ResultKt.rememberSaveableState(objArrCopyOf, (ZeroArgFunction) rememberedValue, composer, 0, 4);

            // The graph callback has its own replace group and is recreated only when the
            // controller instance changes, so NavHost gets the same callback across
            // recompositions.
            composer.startReplaceGroup(976337289);
            boolean changed2 = composer.changed(navControllerRememberSaveableState);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new NavHostAction(navControllerRememberSaveableState, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            UnaryFunction unaryFunction = (UnaryFunction) rememberedValue2;
            composer.endReplaceGroup(false);

            NavHostKt.NavHost(
                    navControllerRememberSaveableState,
                    "home",
                    null,
                    null,
                    null,
                    null,
                    null,
                    unaryFunction,
                    composer,
                    48
            );
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
