/*
 * Plays one pulse on the player, up to the volume and back to zero, and skips it when count is
 * zero or negative.
 */
package app.tone

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class PulseToneCoroutine(
    val count: Int,
    val player: Animatable<Float, AnimationVector1D>,
    val durationMs: Long,
    val volume: Float
) : suspend (CoroutineScope) -> Unit {

    // One pulse: half the duration up to the volume, half back down to silence.
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (count <= 0) return
        player.snapTo(0f)
        // Each half is durationMs / 2, rounded down and at least 1 ms: 5 ms gives 2 + 2, and 1 ms
        // gives 1 + 1.
        val half = (durationMs / 2).toInt().coerceAtLeast(1)
        player.animateTo(volume, tween(half, easing = a0.b0_2.b))
        player.animateTo(0f, tween(half, easing = a0.b0_2.c))
    }
}
