/*
 * When enabled and threshold is positive, builds a PathTapHandler from its settings and runs it
 * inside a new coroutine scope; otherwise it returns without doing anything.
 */
package app.tone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import puzzle.Arrow

class ScheduleCoroutine(
    val enabled: Boolean,
    val threshold: Float,
    val repeatCount: Int,
    val intervalMs: Int,
    val items: List<Arrow>,
    val action: gd.c_2
) : suspend (z1.v_2) -> Unit {

    override suspend operator fun invoke(scope: z1.v_2) {
        if (!enabled) return
        // A zero or negative threshold counts the same as disabled.
        if (threshold <= 0f) return
        val handler = PathTapHandler(threshold, repeatCount, intervalMs, items, action)
        @Suppress("UNCHECKED_CAST")
        coroutineScope(a0.g_2(scope, c0.l1_2.a, handler, null, 3) as suspend CoroutineScope.() -> Unit)
    }
}
