/*
 * Holds one level's click handler: a() forwards the level's id, boxed as an Integer, to onClick,
 * but only if enabled was true at construction.
 */
package app.levels2;

import puzzle.Level;

public final class LevelClickAction implements gd.a_2 {

    public final boolean enabled;
    public final gd.c_2 onClick;
    public final Level level;

    public LevelClickAction(boolean enabled, gd.c_2 onClick, Level level) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.level = level;
    }

    @Override
    public final Object a() {
        boolean currentEnabled = enabled;
        // When enabled is false nothing is invoked and level is not read.
        if (currentEnabled) {
            gd.c_2 onClick = this.onClick;
            Level level = this.level;
            Integer levelNumber = level.id;
            onClick.invoke(levelNumber);
        }
        return tc.p_2.a;
    }

}
