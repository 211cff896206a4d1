/*
 * Holds the settings top bar's two composable pieces, each built once as a static: the title
 * lambda, which draws the puzzle_settings string, and the back icon shared from PuzzleNavContent.
 */
package navbar;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.core.AppUtils;
import app.levels2.PuzzleNavContent;
import app.ui.compose.d1_2;

/**
 * The settings screen's top bar: firstLambda its title, secondLambda its back icon.
 */
public abstract class NavBarIcons {
    public static final d1.b_2 firstLambda = new d1.b_2(-1249736514, new SettingsTitle(), false);
    public static final d1.b_2 secondLambda = new d1.b_2(1034612951, PuzzleNavContent.BACK_DEFAULT, false);

    /**
     * The settings title.
     */
    public static final class SettingsTitle implements gd.e_2 {
        @Override
        public Object l(Object arg1, Object arg2) {
            v0.o_2 p0 = (v0.o_2) arg1;
            // When the low two bits of the changed flags equal 2 and p0.x() holds, p0.L() runs in
            // place of the text call.
            if ((((Number) arg2).intValue() & 3) == 2 && p0.x()) {
                p0.L();
            } else {
                d1_2.b(AppUtils.getStringResource(R.string.puzzle_settings, p0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p0, 0, 131070);
            }
            return tc.p_2.a;
        }
    }
}
