package androidx.compose.animation.core

import kotlinx.coroutines.delay

/**
 * Renderer stand-in: Animatable of a Float (other types snap). Its value is a state, so the
 * composition that reads it recomposes on each frame; animateTo steps it every 16 ms along the
 * tween's easing.
 */
class Animatable<T, V : AnimationVector>(initialValue: T) : a0.d_2() {
    private val state = v0.StateHolder(initialValue)

    @Suppress("UNCHECKED_CAST")
    val value: T
        get() = state.value as T

    override fun d(): Any? = value

    suspend fun snapTo(targetValue: T) {
        state.value = targetValue
    }

    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<T>) {
        val from = value
        val spec = animationSpec as TweenSpec<T>
        if (from !is Float || targetValue !is Float) {
            delay(spec.durationMillis.toLong())
            state.value = targetValue
            return
        }
        val frames = maxOf(1, spec.durationMillis / 16)
        for (frame in 1..frames) {
            delay(16)
            state.value = from + (targetValue - from) * spec.easing.transform(frame.toFloat() / frames)
        }
    }
}

open class AnimationVector

class AnimationVector1D : AnimationVector()

interface AnimationSpec<T>

fun interface Easing {
    fun transform(fraction: Float): Float
}

val LinearEasing = Easing { it }

class TweenSpec<T>(val durationMillis: Int, val delayMillis: Int, val easing: Easing) : AnimationSpec<T>

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing = LinearEasing): TweenSpec<T> =
    TweenSpec(durationMillis, delayMillis, easing)
