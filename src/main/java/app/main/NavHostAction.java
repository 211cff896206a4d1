/*
 * A single-argument navigation callback chosen by kind. Kind 0 receives a NavGraphBuilder and
 * registers the app's five destinations. The other kinds receive a level number and open that
 * level's game route in different ways. All kinds share the controller passed in and return the
 * unit result. The route strings here must match those used in NavClickAction and NavPopUpAction,
 * because navigation finds destinations by these names.
 */
package app.main;

import base.UnitResult;

import kotlin.collections.CollectionsKt;

import common.PrefsEditor;

import composable.ComposableLambdaImpl;

import functional.UnaryFunction;

import java.util.List;

import navgraph.NavGraphBuilderExt;

import navigation.NamedNavArgument;
import navigation.NavArgument;
import navigation.NavController;
import navigation.NavGraphBuilder;
import navigation.NavOptionsFactory;
import navigation.NavType;

public final class NavHostAction implements UnaryFunction {
    public final int kind;
    public final NavController navController;

    public NavHostAction(NavController navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    NavGraphBuilder builder = (NavGraphBuilder) obj;
                    NavController navController = this.navController;
                    ComposableRoutes homeRoute = new ComposableRoutes(navController, 0);
                    // Each destination wraps its ComposableRoutes in a ComposableLambdaImpl, and
                    // the kinds 0 to 4 passed here decide which screen each route shows.
                    NavGraphBuilderExt.composable$default(builder, "home", null, new ComposableLambdaImpl(-104370275, homeRoute, true), 254);
                    ComposableRoutes levelsRoute = new ComposableRoutes(navController, 1);
                    NavGraphBuilderExt.composable$default(builder, "levels", null, new ComposableLambdaImpl(-1383328428, levelsRoute, true), 254);
                    ComposableRoutes settingsRoute = new ComposableRoutes(navController, 2);
                    NavGraphBuilderExt.composable$default(builder, "settings", null, new ComposableLambdaImpl(-1791352043, settingsRoute, true), 254);
                    ComposableRoutes historyRoute = new ComposableRoutes(navController, 3);
                    NavGraphBuilderExt.composable$default(builder, "history", null, new ComposableLambdaImpl(2095591638, historyRoute, true), 254);
                    // Only the game route declares an argument, levelId, an integer, which fills the
                    // {levelId} part of "game/{levelId}".
                    List arguments = CollectionsKt.listOf(new NamedNavArgument("levelId", new NavArgument(NavType.IntType)));
                    ComposableRoutes gameRoute = new ComposableRoutes(navController, 4);
                    NavGraphBuilderExt.composable$default(builder, "game/{levelId}", arguments, new ComposableLambdaImpl(1687568023, gameRoute, true), 252);
                    break;
                }
            case 1:
                {
                    // This pushes "levels" first and then the game, so the stack ends with levels,
                    // game/<id>; for example, 4 gives "game/4". Skipping the first push would make
                    // back from the game return to the previous screen instead of the list.
                    int intValue = (Integer) obj;
                    NavController navController = this.navController;
                    NavController.navigate$default(navController, "levels", null, 6);
                    NavController.navigate$default(navController, "game/" + intValue, null, 6);
                    break;
                }
            case 2:
                {
                    // The game is pushed on top of the current entry, and nothing is popped first.
                    String route = "game/" + ((Integer) obj).intValue();
                    NavController.navigate$default(this.navController, route, null, 6);
                    break;
                }
            default:
                {
                    // The options pop everything above the "levels" entry before the new route is
                    // pushed, and they keep the levels entry itself (NavPopUpAction kind 0).
                    String route = PrefsEditor.formatRoute((Integer) obj, "game/");
                    NavPopUpAction popUpAction = new NavPopUpAction(0);
                    NavController navController = this.navController;
                    NavController.navigate$default(navController, route, NavOptionsFactory.navOptions(popUpAction), 4);
                    break;
                }
        }
        return UnitResult.INSTANCE;
    }
}
