/*
 * Holds one d1.b_2 wrapper per PuzzleBarAction constant, each built with its own distinct fixed
 * int and false. They are created once when the class initializes, so every use shares the same
 * five instances.
 */
package app.tone;

import d1.b_2;

public abstract class PuzzleButtons {
    public static final b_2 back;
    public static final b_2 restart;
    public static final b_2 backToLevels;
    public static final b_2 retry;
    public static final b_2 nextLevel;

    static {
        PuzzleBarAction puzzleBarAction = PuzzleBarAction.BACK;
        back = new b_2(1360516732, puzzleBarAction, false);
        PuzzleBarAction puzzleBarAction2 = PuzzleBarAction.RESTART;
        restart = new b_2(484985843, puzzleBarAction2, false);
        PuzzleBarAction puzzleBarAction3 = PuzzleBarAction.BACK_TO_LEVELS;
        backToLevels = new b_2(150578606, puzzleBarAction3, false);
        PuzzleBarAction puzzleBarAction4 = PuzzleBarAction.RETRY;
        retry = new b_2(635380845, puzzleBarAction4, false);
        PuzzleBarAction puzzleBarAction5 = PuzzleBarAction.NEXT_LEVEL;
        nextLevel = new b_2(-1321802168, puzzleBarAction5, false);
    }
}
