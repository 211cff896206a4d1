package app.levels2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Keeps one field of the levels screen's state in step with the progress store: index 0 the
 * highest unlocked level, 1 the completed levels, 2 the best times.
 */
class LevelsCollectJob(
    val viewModel: LevelsViewModel,
    completion: Continuation<*>?,
    val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flows = viewModel.eventBus
        val flow = when (index) {
            0 -> flows.progressFlow
            1 -> flows.completedFlow
            else -> flows.bestTimesFlow
        }
        flow.collect(LevelsStateUpdater(viewModel, index))
    }
}
