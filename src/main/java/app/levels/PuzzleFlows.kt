package app.levels

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import levels.puzzleDataStore

/**
 * The puzzle's progress as flows of the progress store: the highest unlocked level
 * (progressFlow), the completed levels, the best times (seconds by level), the sound setting and
 * the level played last.
 */
class PuzzleFlows(val context: Context) {
    private val data = context.puzzleDataStore.data

    val progressFlow: Flow<Int> = data.map { it[PreferenceKeys.HIGHEST_UNLOCKED_KEY] ?: 1 }.distinctUntilChanged()

    val completedFlow: Flow<Set<Int>> = data.map { prefs ->
        prefs[PreferenceKeys.COMPLETED_KEY].orEmpty().mapNotNull { it.toIntOrNull() }.toSet()
    }.distinctUntilChanged()

    val bestTimesFlow: Flow<Map<Int, Int>> = data.map { prefs ->
        prefs.asMap().entries
            .filter { it.key.name.startsWith(PreferenceKeys.BEST_TIME_PREFIX) }
            .associate { it.key.name.removePrefix(PreferenceKeys.BEST_TIME_PREFIX).toInt() to it.value as Int }
    }.distinctUntilChanged()

    val soundFlow: Flow<Boolean> = data.map { it[PreferenceKeys.SOUND_KEY] ?: true }.distinctUntilChanged()

    val lastLevelFlow: Flow<Int?> = data.map { it[PreferenceKeys.LEVEL_KEY] }.distinctUntilChanged()

    /** Stores the sound setting (the settings screen's switch). */
    fun setSoundEnabled(scope: CoroutineScope, enabled: Boolean) {
        scope.launch { context.puzzleDataStore.edit { it[PreferenceKeys.SOUND_KEY] = enabled } }
    }
}
