/*
 * Runs one of four jobs for the service, chosen by caseIndex: collecting the progress flow,
 * collecting the sound flow, saving the level id, or a per-second tick counter that loops until
 * cancelled.
 */
package app.tone

import androidx.datastore.preferences.core.edit
import app.levels.PreferenceKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import levels.puzzleDataStore
import model.ToneKind

class RunLoopCoroutine(
    val service: GameViewModel,
    val caseIndex: Int
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // Collection suspends for as long as the flow keeps going, and each collector is
            // handed the index of its case.
            0 -> service.levelFlows.progressFlow.collect(ServiceCollector(service, 0))
            1 -> service.levelFlows.soundFlow.collect(ServiceCollector(service, 1))
            // The level is written under the level key, as the one played last.
            2 -> service.levelFlows.context.puzzleDataStore.edit { prefs -> prefs[PreferenceKeys.LEVEL_KEY] = service.levelId }
            else -> {
                val state = service.state
                delay(1000L)
                // Counts seconds while idle and not paused.
                while (true) {
                    val current = state.value
                    if (current.kind == ToneKind.IDLE && !current.paused) {
                        // update retries atomically, so the increment is kept even if another
                        // writer changes the state between the check and here.
                        state.update { it.copy(ticks = it.ticks + 1) }
                    }
                    delay(1000L)
                }
            }
        }
    }
}
