/*
 * A zero-argument navigation callback whose kind picks the action on the shared controller. Kinds
 * 0 to 2 open the levels, settings and history routes, kinds 3 to 5 navigate up, and any other
 * kind returns to the levels list.
 */
package app.main;

import base.UnitResult;

import functional.ZeroArgFunction;

import navigation.NavController;

public final class NavClickAction implements ZeroArgFunction {
    public final int kind;
    public final NavController navController;

    public NavClickAction(NavController navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                NavController.navigate$default(this.navController, "levels", null, 6);
                break;
            case 1:
                NavController.navigate$default(this.navController, "settings", null, 6);
                break;
            case 2:
                NavController.navigate$default(this.navController, "history", null, 6);
                break;
            case 3:
                this.navController.navigateUp();
                break;
            case 4:
                this.navController.navigateUp();
                break;
            case 5:
                this.navController.navigateUp();
                break;
            default:
                {
                    NavController navController = this.navController;
                    // The pop keeps the "levels" entry (not inclusive, no state saved) and returns
                    // false if nothing was popped, for example when no "levels" entry exists. In
                    // that case navigateToStart is skipped.
                    if (navController.popBackStack("levels", false, false)) {
                        navController.navigateToStart();
                    }
                    return UnitResult.INSTANCE;
                }
        }
        return UnitResult.INSTANCE;
    }
}
