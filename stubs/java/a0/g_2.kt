package a0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Renderer stand-in: the body of detectTapGestures: each tap's position goes to onTap (boxed as
 * n1.c_2); presses are not told apart from taps.
 */
class g_2(
    private val pointerScope: z1.v_2,
    private val onPress: Any?,
    private val onTap: gd.c_2,
    completion: Continuation<*>?,
    mask: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            onTap.invoke(n1.c_2(pointerScope.awaitTap()))
        }
    }
}
