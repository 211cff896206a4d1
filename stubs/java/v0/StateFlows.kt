package v0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Renderer stand-in: the body of collectAsState's effect (sets holder to each value of flow).
 */
fun collectInto(flow: Flow<*>, holder: StateHolder): suspend CoroutineScope.() -> Unit = {
    flow.collect { holder.setValue(it) }
}
