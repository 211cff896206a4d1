package z1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Renderer stand-in: PointerInputScope of one pointer-input block. A tap starts the block if it
 * is not running and hands it the tap's position; awaitTap waits for the next one.
 */
class v_2(private val scope: CoroutineScope, val block: Function2<*, *, *>) : DisposableHandle {
    private val taps = Channel<Long>(Channel.UNLIMITED)
    private var job: Job? = null
    var disposed = false
        private set

    fun tap(x: Float, y: Float) {
        if (job == null) {
            @Suppress("UNCHECKED_CAST")
            val body = block as suspend v_2.() -> Unit
            job = scope.launch(Dispatchers.Main.immediate, CoroutineStart.UNDISPATCHED) { body.invoke(this@v_2) }
        }
        taps.trySend(n1.c_2.pack(x, y))
    }

    suspend fun awaitTap(): Long = taps.receive()

    override fun dispose() {
        disposed = true
        job?.cancel()
    }
}
