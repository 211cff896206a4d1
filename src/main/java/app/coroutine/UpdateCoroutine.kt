/*
 * Moves a ComposerHolder and its UpdateHolder from startValue toward nextValue at a given fraction
 * inside a coroutine scope, then waits for the owner to finish and calls finishUpdate. combine
 * builds a copy bound to the scope with falseKeyframe and runs it from label 0. When the two
 * values differ, pending work is cancelled and the holder's target, play time and progress are
 * reset. When they are equal, the pending request is cleared, and the job ends at once if the
 * owner already shows that value. If the owner has pending entries, a variant-0 TaskCoroutine is
 * launched on the scope.
 */
package app.coroutine

import app.coroutines2.ContextHolder
import app.coroutines2.Coroutines
import app.coroutines2.ScopeHolder
import continuations.Resumable
import functional.BinaryFunction
import markers.SuspendMarker
import suspending.SuspendBlock
import units.UnitValue

class UpdateCoroutine(
    @JvmField val nextValue: Any?,
    @JvmField val startValue: Any?,
    @JvmField val owner: ComposerHolder,
    @JvmField val holder: UpdateHolder,
    @JvmField val fraction: Float,
    completion: Resumable?
) : SuspendBlock(2, completion), BinaryFunction<Any?, Any?, Any?> {

    @JvmField
    var state: Int = 0

    /**
     * The ScopeHolder stored by falseKeyframe. It is null on the template instance.
     */
    @JvmField
    var scope: Any? = null

    override fun combine(first: Any?, second: Any?): Any? {
        return (falseKeyframe(first as ScopeHolder, second as Resumable) as UpdateCoroutine)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    override fun falseKeyframe(value: Any?, completion: Resumable): Resumable {
        val create = UpdateCoroutine(nextValue, startValue, owner, holder, fraction, completion)
        create.scope = value
        return create
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = state
        val unit = UnitValue.INSTANCE
        val owner = this.owner
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ContextHolder.check(result)
        } else {
            ContextHolder.check(result)
            val scope = this.scope as ScopeHolder
            val next = nextValue
            val start = startValue
            // Example: start A and next B cancels pending work and sets target B with the given
            // progress. Start A and next A, with current value A, returns unit before anything
            // else runs.
            if (next != start) {
                ComposerHolder.cancelPending(owner)
            } else {
                owner.pendingRequest = null
                if (owner.currentValue.value == next) {
                    return unit
                }
            }
            val unchanged = next == start
            val fraction = this.fraction
            if (!unchanged) {
                val holder = this.holder
                holder.setTargetValue(next)
                holder.setPlayTimeNanos(0L)
                owner.targetValue.value = next
                holder.setProgress(fraction)
            }
            // The owner's fraction is set on both paths, including equal values whose current
            // value differs.
            owner.setFraction(fraction)
            if (owner.pending.size != 0) {
                Coroutines.launch(scope, null, null, TaskCoroutine(owner, null, 0), 3)
            } else {
                // When there are no pending entries, no frame task is launched and lastFrameNanos
                // is reset to Long.MIN_VALUE instead.
                owner.lastFrameNanos = Long.MIN_VALUE
            }
            state = 1
            val outcome = ComposerHolder.awaitFinish(owner, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // Runs after awaitFinish, whether it completed at once or after a resume.
        owner.finishUpdate()
        return unit
    }
}
