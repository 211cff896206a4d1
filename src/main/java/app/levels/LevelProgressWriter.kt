package app.levels

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Writes a won level into the progress store. kind 0: the level is completed and the next one
 * (nextLevelId, null after the last level) is unlocked (value is the highest unlocked level stored
 * so far); kind 1: value is the time in seconds, kept when it beats the best time.
 */
class LevelProgressWriter @JvmOverloads constructor(val levelId: Int, val value: Int, val kind: Int, val nextLevelId: Int? = null) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (kind == 0) {
            prefs[PreferenceKeys.COMPLETED_KEY] = prefs[PreferenceKeys.COMPLETED_KEY].orEmpty() + levelId.toString()
            prefs[PreferenceKeys.HIGHEST_UNLOCKED_KEY] = maxOf(value, nextLevelId ?: levelId)
        } else {
            val key = PreferenceKeys.bestTimeKey(levelId)
            val best = prefs[key]
            if (best == null || value < best) {
                prefs[key] = value
            }
        }
    }
}
