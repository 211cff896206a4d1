package levels

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The puzzle's progress store (DataStore "puzzle"). */
val Context.puzzleDataStore: DataStore<Preferences> by preferencesDataStore(name = "puzzle")
