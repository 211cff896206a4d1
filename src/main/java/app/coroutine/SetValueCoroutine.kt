/*
 * Drives an UpdateHolder to a new value for a ComposerHolder, then calls finish on the holder.
 * Variant 0 runs a SetValueWorker through Coroutines.withScope. Variant 1 resets the owner and
 * writes the value as the target on both holder and owner. It also tags the holder's progress with
 * a code saying whether the value was already current, already the target, or new, and waits on
 * awaitFinish only in the new case. invoke copies the template with the caller's continuation and
 * starts the copy at label 0.
 */
package app.coroutine

import app.coroutines2.ContextHolder
import app.coroutines2.Coroutines
import continuations.Resumable
import functional.UnaryFunction
import markers.SuspendMarker
import suspending.SuspendBlock
import units.UnitValue

/**
 * Two suspend blocks share this class; [variant] picks the body to run.
 */
class SetValueCoroutine : SuspendBlock, UnaryFunction<Any?, Any?> {

    /**
     * Resume label: 0 on the first run and 1 after a suspension. Any other value throws.
     */
    @JvmField
    var state: Int = 0

    /**
     * Decided only by which constructor was called. The two constructors take the same arguments
     * in a different order.
     */
    @JvmField
    val variant: Int

    @JvmField
    val target: UpdateHolder

    @JvmField
    val owner: ComposerHolder

    /**
     * The value to install. In variant 1 it is compared by equals against the owner's current
     * value and its previous target.
     */
    @JvmField
    val value: Any?

    constructor(
        owner: ComposerHolder,
        value: Any?,
        target: UpdateHolder,
        completion: Resumable?
    ) : super(1, completion) {
        // The parameter order (owner, value, target) selects variant 1.
        variant = 1
        this.owner = owner
        this.value = value
        this.target = target
    }

    constructor(
        target: UpdateHolder,
        owner: ComposerHolder,
        value: Any?,
        completion: Resumable?
    ) : super(1, completion) {
        // The parameter order (target, owner, value) selects variant 0.
        variant = 0
        this.target = target
        this.owner = owner
        this.value = value
    }

    /**
     * Builds a copy with the same variant and arguments, bound to the given continuation, and runs
     * it. This instance keeps label 0.
     */
    override fun invoke(completion: Any?): Any? {
        val continuation = completion as Resumable
        return when (variant) {
            0 -> SetValueCoroutine(target, owner, value, continuation).invokeSuspend(UnitValue.INSTANCE)
            else -> SetValueCoroutine(owner, value, target, continuation).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (variant) {
            0 -> {
                val label = state
                val holder = target
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    val worker = SetValueWorker(owner, value, holder, null, 0)
                    // Label 1 is stored before withScope. A suspended run then resumes into the
                    // label-1 branch and still reaches finish.
                    state = 1
                    val outcome = Coroutines.withScope(worker, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Runs whether the worker completed at once or after a resume.
                holder.finish()
                UnitValue.INSTANCE
            }
            else -> {
                val label = state
                val holder = target
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    val owner = this.owner
                    owner.reset()
                    val targetValue = owner.targetValue
                    // Clears the owner's frame time and fraction before the new target is written.
                    // targetValue is kept as a reference, so the marker chosen below compares
                    // against the old target.
                    owner.lastFrameNanos = Long.MIN_VALUE
                    owner.setFraction(0.0f)
                    val current = owner.currentValue.value
                    val value = this.value
                    // Marker fractions: -4 = already current, -5 = already the target, -3 = needs animation
                    val fraction = if (value == current) {
                        -4.0f
                    } else if (value == targetValue.value) {
                        -5.0f
                    } else {
                        -3.0f
                    }
                    // Example: if value equals the current value, the holder gets progress -4 and
                    // the job calls finish without waiting. A value different from both the
                    // current value and the target gets -3 and waits in awaitFinish.
                    holder.setTargetValue(value)
                    holder.setPlayTimeNanos(0L)
                    targetValue.value = value
                    owner.setFraction(0.0f)
                    owner.onTargetChanged(value)
                    holder.setProgress(fraction)
                    if (fraction == -3.0f) {
                        state = 1
                        val outcome = ComposerHolder.awaitFinish(owner, this)
                        val suspended = SuspendMarker.COROUTINE_SUSPENDED
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached on both the immediate path and the resumed path.
                holder.finish()
                UnitValue.INSTANCE
            }
        }
    }
}
