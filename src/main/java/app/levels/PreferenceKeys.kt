package app.levels

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** The keys of the puzzle's progress store; a best time is kept under "best_<level id>". */
object PreferenceKeys {
    /** The level played last (home's "Continue"). */
    val LEVEL_KEY = intPreferencesKey("last_level")
    val HIGHEST_UNLOCKED_KEY = intPreferencesKey("highest_unlocked")
    val COMPLETED_KEY = stringSetPreferencesKey("completed")
    val SOUND_KEY = booleanPreferencesKey("sound")
    const val BEST_TIME_PREFIX = "best_"

    fun bestTimeKey(levelId: Int) = intPreferencesKey(BEST_TIME_PREFIX + levelId)
}
