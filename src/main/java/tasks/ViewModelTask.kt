package tasks

import app.levels2.LevelsUiState
import app.levels2.LevelsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the levels (off the main thread) into the levels screen's state, which then stops loading.
 */
class ViewModelTask(
    val viewModel: LevelsViewModel,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val levels = withContext(Dispatchers.IO) { viewModel.repository.levels }
        val state = viewModel.uiState
        while (true) {
            val current = state.value as LevelsUiState
            // Mask 14 keeps every field but levels and isLoading, which becomes false.
            if (state.k(current, LevelsUiState.copy(current, levels, 0, null, null, 14))) break
        }
    }
}
