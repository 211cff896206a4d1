/*
 * A one-argument suspend lambda runs an inner block, built from the same five captured values,
 * inside a new scope. It passes the suspension marker through when that scope suspends. invoke
 * builds a fresh instance on every call, so label state is never shared between runs.
 */
package app.coroutine

import basics.Done
import continuations.ResumeHandle
import functional.UnaryFunction
import results.ResultChecks
import scopes.ScopeBuilders
import suspending.SuspendBlock
import suspension.SuspendMarker

class SuspendRenderBlock(
    @JvmField val firstArgument: Any?,
    @JvmField val secondArgument: Any?,
    @JvmField val target: TargetState,
    @JvmField val holder: ContentHolder,
    @JvmField val fraction: Float,
    continuation: ResumeHandle?
) : SuspendBlock(1, continuation), UnaryFunction {
    // 0 before the inner block starts, 1 while it is running
    @JvmField
    var label: Int = 0

    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as ResumeHandle?
        return SuspendRenderBlock(firstArgument, secondArgument, target, holder, fraction, continuation).resumeBody(Done.INSTANCE)
    }

    /**
     * Label 0 starts the inner block. Label 1 means the block suspended and has now resumed, so
     * only its failure is rethrown. Any other label is an illegal resume.
     */
    override fun resumeBody(result: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val block = SuspendRenderInnerBlock(firstArgument, secondArgument, target, holder, fraction, null)
            // label is set before running, so a later resume takes the finished path.
            label = 1
            val outcome = ScopeBuilders.runInScope(block, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Done.INSTANCE
    }
}
