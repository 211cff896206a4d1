/*
 * Holds two shared, prebuilt wrappers around the HISTORY and BACK PuzzleNavContent singletons.
 */
package app.levels2;

public abstract class PuzzleBarIcons {

    public static final d1.b_2 historyLambda =
            new d1.b_2(-1379705757, PuzzleNavContent.HISTORY, false);

    public static final d1.b_2 backLambda =
            new d1.b_2(362702338, PuzzleNavContent.BACK, false);
}
