package app.tone

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps a stored value in the game's view model: kind 0 the highest unlocked level, 1 the sound
 * setting.
 */
class ServiceCollector(val service: GameViewModel, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            service.storedCount = value as Int
        } else {
            service.soundEnabled = value as Boolean
        }
    }
}
