/*
 * After a delay, publishes a queue snapshot into the service's state through a lock-free
 * compare-and-set loop, clearing busy and selection. If the queue was empty it also sets kind to
 * NONE, may play a tone, and then writes two progress records to the data store.
 */
package app.tone

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.levels.LevelProgressWriter
import levels.puzzleDataStore
import model.QueueState
import model.ToneKind

class NotifyCoroutine(
    val delayMs: Long,
    val queue: QueueState,
    val service: GameViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val items = queue.items
        delay(delayMs)
        val empty = items.isEmpty()
        val state = service.state
        while (true) {
            val current = state.value
            val nextKind = if (empty) ToneKind.NONE else current.kind
            val next = current.copy(queue = items, kind = nextKind, busy = false, selection = null)
            // A failed compare-and-set means another writer changed the state, so the loop rereads
            // it and rebuilds the copy from the fresh value.
            if (state.compareAndSet(current, next)) break
        }
        // Progress is only stored once the queue has run empty.
        if (!empty) return
        if (service.soundEnabled) {
            val generator = service.tone.toneGenerator
            generator?.startTone(25, 250)
        }
        service.levelFlows.context.puzzleDataStore.edit(LevelProgressWriter(service.levelId, service.storedCount, 0, service.selectedValue()))
        service.levelFlows.context.puzzleDataStore.edit(LevelProgressWriter(service.levelId, service.state.value.ticks, 1))
    }
}
