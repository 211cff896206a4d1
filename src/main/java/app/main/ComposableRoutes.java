/*
 * Supplies the screen content for each destination of the navigation graph, with the kind choosing
 * the screen. NavHostAction registers kind 0 for "home", 1 for "levels", 2 for "settings", 3 for
 * "history" and 4 for "game/{levelId}". Each branch builds its navigation callbacks from the
 * shared NavController, caches each one in its own replace group keyed on that controller, and
 * passes them to a screen composable. The composer arrives as the third argument. Only the game
 * branch reads the second argument, the back stack entry, to get its level number.
 */
package app.main;

import android.os.BaseBundle;

import app.core.ResultKt;
import app.util.AppHelpers;

import base.UnitResult;

import functional.QuaternaryFunction;
import functional.UnaryFunction;
import functional.ZeroArgFunction;

import game.GameScreens;

import navigation.NavBackStackEntry;
import navigation.NavController;

import runtime.Composer;
import runtime.ComposerKeys;
import runtime.EmptyMarker;

public final class ComposableRoutes implements QuaternaryFunction {
    public final int kind;
    public final NavController navController;

    public ComposableRoutes(NavController navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object combine(Object obj, Object obj2, Object obj3, Object obj4) {
        // Any kind outside 0 to 3 falls through to the game screen branch.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj3;
                    // Every callback follows the same steps: start a replace group, reuse the
                    // remembered value unless the controller changed or the slot still holds
                    // EMPTY, then end the group. Each callback therefore has its own group and
                    // remembered slot.
                    composer.startReplaceGroup(30269153);
                    NavController navController = this.navController;
                    boolean changed = composer.changed(navController);
                    Object rememberedValue = composer.rememberedValue();
                    EmptyMarker empty = ComposerKeys.EMPTY;
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new NavClickAction(navController, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Home's three buttons use NavClickAction kinds 0, 1 and 2, which navigate to
                    // "levels", "settings" and "history".
                    ZeroArgFunction onLevels = (ZeroArgFunction) rememberedValue;
                    composer.endReplaceGroup(false);
                    composer.startReplaceGroup(30271587);
                    boolean changed2 = composer.changed(navController);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new NavClickAction(navController, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ZeroArgFunction onSettings = (ZeroArgFunction) rememberedValue2;
                    composer.endReplaceGroup(false);
                    composer.startReplaceGroup(30274050);
                    boolean changed3 = composer.changed(navController);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changed3 || rememberedValue3 == empty) {
                        rememberedValue3 = new NavClickAction(navController, 2);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    ZeroArgFunction onHistory = (ZeroArgFunction) rememberedValue3;
                    composer.endReplaceGroup(false);
                    composer.startReplaceGroup(30276886);
                    boolean changed4 = composer.changed(navController);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changed4 || rememberedValue4 == empty) {
                        rememberedValue4 = new NavHostAction(navController, 1);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    // Picking a level from home pushes "levels" and then "game/<id>". Going back
                    // from the game therefore lands on the levels list rather than home; for
                    // example, id 3 gives the stack home, levels, game/3.
                    UnaryFunction onLevelPicked = (UnaryFunction) rememberedValue4;
                    composer.endReplaceGroup(false);
                    ResultKt.HomeScreen(onLevels, onSettings, onHistory, onLevelPicked, composer, 0);
                    return UnitResult.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj3;
                    composer.startReplaceGroup(30294136);
                    NavController navController = this.navController;
                    boolean changed = composer.changed(navController);
                    Object rememberedValue = composer.rememberedValue();
                    EmptyMarker empty = ComposerKeys.EMPTY;
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new NavClickAction(navController, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // NavClickAction kind 3 only navigates up, returning from the levels list to
                    // whatever entry lies below it.
                    ZeroArgFunction onBack = (ZeroArgFunction) rememberedValue;
                    composer.endReplaceGroup(false);
                    composer.startReplaceGroup(30296457);
                    boolean changed2 = composer.changed(navController);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new NavHostAction(navController, 2);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // A picked level, for example 5, is pushed as "game/5" on top of the levels
                    // entry without popping anything.
                    UnaryFunction onLevelSelected = (UnaryFunction) rememberedValue2;
                    composer.endReplaceGroup(false);
                    AppHelpers.PuzzleScreen(onBack, onLevelSelected, composer, 0);
                    return UnitResult.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj3;
                    composer.startReplaceGroup(30301688);
                    NavController navController = this.navController;
                    boolean changed = composer.changed(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposerKeys.EMPTY) {
                        rememberedValue = new NavClickAction(navController, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ZeroArgFunction onBack = (ZeroArgFunction) rememberedValue;
                    composer.endReplaceGroup(false);
                    // Settings receives only an up-navigation callback, NavClickAction kind 4.
                    ResultKt.ScreenWithTopBar(onBack, composer, 0);
                    return UnitResult.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj3;
                    composer.startReplaceGroup(30305784);
                    NavController navController = this.navController;
                    boolean changed = composer.changed(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposerKeys.EMPTY) {
                        rememberedValue = new NavClickAction(navController, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ZeroArgFunction onBack = (ZeroArgFunction) rememberedValue;
                    composer.endReplaceGroup(false);
                    // History likewise receives only an up-navigation callback, NavClickAction
                    // kind 5.
                    ResultKt.BackScreen(onBack, composer, 0);
                    return UnitResult.INSTANCE;
                }
            default:
                {
                    NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    // When a bundle is present but lacks "levelId", Bundle.getInt returns 0 rather
                    // than 1.
                    BaseBundle bundle = navBackStackEntry.getArguments();
                    // Level 1 when the route carries no arguments
                    int levelId = bundle != null ? bundle.getInt("levelId") : 1;
                    composer.startReplaceGroup(30320024);
                    NavController navController = this.navController;
                    boolean changed = composer.changed(navController);
                    Object rememberedValue = composer.rememberedValue();
                    EmptyMarker empty = ComposerKeys.EMPTY;
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new NavClickAction(navController, 6);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The back action pops to the "levels" entry, keeping that entry. Only if the
                    // pop succeeds does it call navigateToStart on the controller.
                    ZeroArgFunction onBackToLevels = (ZeroArgFunction) rememberedValue;
                    composer.endReplaceGroup(false);
                    composer.startReplaceGroup(30323362);
                    boolean changed2 = composer.changed(navController);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new NavHostAction(navController, 3);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // Opening another level from the game navigates to the route built from the id
                    // while popping everything above "levels". Successive games therefore do not
                    // pile up: a stack of levels, game/2 becomes levels plus the new game entry.
                    UnaryFunction onOpenLevel = (UnaryFunction) rememberedValue2;
                    composer.endReplaceGroup(false);
                    // levelId is passed on as it is, with no range check here, so 0 or an unknown
                    // id reaches GameScreen unchanged.
                    GameScreens.GameScreen(levelId, onBackToLevels, onOpenLevel, composer, 0);
                    return UnitResult.INSTANCE;
                }
        }
    }
}
