/*
 * Holds two shared, prebuilt wrappers around the LEVEL_SELECT and BACK_DEFAULT PuzzleNavContent
 * singletons, read by PuzzleButtonSlots kinds 2 and 3.
 */
package app.levels2;

public abstract class PuzzleLevelIcons {

    public static final d1.b_2 levelSelectLambda =
            new d1.b_2(-1883317730, PuzzleNavContent.LEVEL_SELECT, false);

    public static final d1.b_2 backLambda =
            new d1.b_2(-1860412931, PuzzleNavContent.BACK_DEFAULT, false);
}
