/*
 * Runs as a suspend function on a scope: a non-null label starts a one-shot animation of the
 * player to the given volume, lasting durationMs narrowed to Int.
 */
package app.tone

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class FadeToneCoroutine(
    val label: String?,
    val player: Animatable<Float, AnimationVector1D>,
    val volume: Float,
    val durationMs: Long
) : suspend (CoroutineScope) -> Unit {
    // Fades in from silence to the target volume.
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (label == null) return
        // Snapping first makes each run start from zero, whatever value a previous run left.
        player.snapTo(0f)
        player.animateTo(volume, tween(durationMs.toInt(), easing = a0.b0_2.d))
    }
}
