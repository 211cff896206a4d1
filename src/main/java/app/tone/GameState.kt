package app.tone

import model.ToneKind
import puzzle.Arrow

/**
 * The state of a level being played: the bugs on the board (queue), the phase (kind), whether a
 * bug is leaving (busy, selection its id, moveTarget how many cells it slides), the last bump
 * (bumpId bumped into blockerId after bumpTarget cells; bumps counts them), and the seconds played.
 */
data class GameState(
    val queue: List<Arrow>,
    val kind: ToneKind = ToneKind.IDLE,
    val busy: Boolean = false,
    val selection: String? = null,
    val paused: Boolean = false,
    val ticks: Int = 0,
    val moveTarget: Float = 0f,
    val bumpId: String? = null,
    val blockerId: String? = null,
    val bumpTarget: Float = 0f,
    val bumps: Int = 0
)
