package app.tone

import androidx.lifecycle.ViewModel
import app.ads.util.ViewAndAdUtils
import app.levels.PuzzleFlows
import app.main.HapticFeedback
import data.LevelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.QueueState
import model.ToneKind
import puzzle.Level

/**
 * One level being played. A tapped bug whose way to the edge is free slides off the board (and
 * leaves it when the slide ends, NotifyCoroutine); one that something blocks bumps into it, with
 * a vibration, and stays. The level is won when the board is empty. It stores the level as the
 * one played last, keeps the stored progress and sound setting, and counts the seconds.
 */
class GameViewModel(
    val levelId: Int,
    val repository: LevelRepository,
    val levelFlows: PuzzleFlows,
    val tone: HapticFeedback
) : ViewModel(), SelectionState {
    val level: Level? = repository.getLevel(levelId)
    val state = MutableStateFlow(GameState(level?.arrows.orEmpty()))

    @Volatile
    var storedCount = 1

    @Volatile
    var soundEnabled = true

    init {
        val scope = androidx.lifecycle.s0_2.h(this)
        for (case in 0..3) {
            scope.launch { RunLoopCoroutine(this@GameViewModel, case).invoke(this) }
        }
    }

    /** A tap on the bug with this id. */
    fun select(id: String) {
        val current = state.value
        val level = level ?: return
        if (current.busy || current.kind != ToneKind.IDLE || current.paused) return
        val arrow = current.queue.firstOrNull { it.id == id } ?: return
        val ahead = ViewAndAdUtils.findBlockingArrow(arrow, current.queue, level.rows, level.columns)
        val steps = ahead.steps ?: 0
        if (ahead.blockerId == null) {
            val remaining = current.queue.filter { it.id != id }
            state.value = current.copy(busy = true, selection = id, moveTarget = (steps + arrow.body().size + 1).toFloat())
            androidx.lifecycle.s0_2.h(this).launch { NotifyCoroutine(SLIDE_MS, QueueState(remaining), this@GameViewModel).invoke(this) }
        } else {
            tone.vibrate()
            state.value = current.copy(bumpId = id, blockerId = ahead.blockerId, bumpTarget = maxOf(steps.toFloat(), 0.3f), bumps = current.bumps + 1)
        }
    }

    /** Starts the level again. */
    fun restart() {
        state.value = GameState(level?.arrows.orEmpty())
    }

    /** The next level's id, or null after the last. */
    override fun selectedValue(): Int? = repository.nextLevelId(levelId)

    companion object {
        const val SLIDE_MS = 300L
        const val BUMP_MS = 240L
    }
}
