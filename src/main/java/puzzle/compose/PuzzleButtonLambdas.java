/*
 * Holds the four PuzzleButtons bodies as static ComposableLambda constants, one per variant, each
 * created once when the class initializes with its own numeric key and the matching PuzzleButtons
 * instance.
 */
package puzzle.compose;

import d1.ComposableLambda;

public abstract class PuzzleButtonLambdas {
    public static final ComposableLambda outlinedPlayButton = new ComposableLambda(-731247719, PuzzleButtons.OUTLINED_PLAY, false);
    public static final ComposableLambda filledPlayButton = new ComposableLambda(437032306, PuzzleButtons.FILLED_PLAY, false);
    public static final ComposableLambda outlinedSettingsButton = new ComposableLambda(711163860, PuzzleButtons.OUTLINED_SETTINGS, false);
    public static final ComposableLambda textHistoryButton = new ComposableLambda(590247593, PuzzleButtons.TEXT_HISTORY, false);
}
