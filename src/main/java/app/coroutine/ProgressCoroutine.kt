/*
 * Runs one of three suspendable jobs, picked by variant. Variant 0 steps an UpdateHolder through a
 * ProgressWorker once per frame for as long as the scope is active. Variant 1 animates the
 * FloatAnimator inside a ValueBox toward amount. Variant 2 animates a ComposerHolder to a
 * fraction; when the fraction is exactly zero, it sets a StateKey under the holder's lock through
 * SetValueCoroutine. combine builds a bound copy with falseKeyframe and runs it. invokeSuspend
 * treats state as the resume label and saves the values it needs in owner and amount before each
 * suspension, so a resumed call can reload them.
 */
package app.coroutine

import app.coroutines2.ContextHolder
import app.coroutines2.Coroutines
import app.coroutines2.ScopeHolder
import continuations.Resumable
import functional.BinaryFunction
import markers.SuspendMarker
import runtime.FrameClocks
import snapshots.ValueBox
import suspending.SuspendBlock
import units.UnitValue
import values.StateKey

/**
 * Three suspend blocks share this class; [variant] picks the body to run.
 */
class ProgressCoroutine : SuspendBlock, BinaryFunction<Any?, Any?, Any?> {

    /**
     * Resume label. It is 0 on the first run, 1 after a suspension, and also 2 in variant 2. Any
     * other value makes invokeSuspend throw.
     */
    @JvmField
    var state: Int = 0

    /**
     * Set only by the constructor used: 0, 1, or 2. Variant 2 is reached through the else
     * branches.
     */
    @JvmField
    val variant: Int

    /**
     * Variants 1 and 2 hold the target amount or fraction passed in. Variant 0 uses this field to
     * keep the frame scale across suspensions.
     */
    @JvmField
    var amount: Float = 0.0f

    /**
     * Holds the ScopeHolder in variant 0 (stored by falseKeyframe and re-saved before each
     * suspension), the ValueBox in variant 1, and the ComposerHolder in variant 2.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Holds the UpdateHolder, MotionSpec or StateKey for variants 0, 1 and 2 respectively. It is
     * never reassigned.
     */
    @JvmField
    val payload: Any?

    constructor(
        amount: Float,
        owner: ComposerHolder,
        key: StateKey,
        completion: Resumable?
    ) : super(2, completion) {
        variant = 2
        this.amount = amount
        this.owner = owner
        payload = key
    }

    /**
     * The template has no scope yet. falseKeyframe stores the scope it is given into the copy's
     * owner field.
     */
    constructor(holder: UpdateHolder, completion: Resumable?) : super(2, completion) {
        variant = 0
        payload = holder
    }

    constructor(
        box: ValueBox,
        amount: Float,
        spec: MotionSpec,
        completion: Resumable?
    ) : super(2, completion) {
        variant = 1
        owner = box
        this.amount = amount
        payload = spec
    }

    /**
     * Casts first to the scope and second to the caller's continuation, then runs a fresh copy
     * from label 0. This template's own state is left untouched.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        val scope = first as ScopeHolder
        val continuation = second as Resumable
        return (falseKeyframe(scope, continuation) as ProgressCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Variant 0 is the only one that uses value: it becomes the copy's scope. Variants 1 and 2
     * ignore it and only carry their arguments over.
     */
    override fun falseKeyframe(value: Any?, completion: Resumable): Resumable {
        return when (variant) {
            0 -> {
                val created = ProgressCoroutine(payload as UpdateHolder, completion)
                created.owner = value
                created
            }
            1 -> ProgressCoroutine(owner as ValueBox, amount, payload as MotionSpec, completion)
            else -> ProgressCoroutine(amount, owner as ComposerHolder, payload as StateKey, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (variant) {
            0 -> {
                val label = state
                val scale: Float
                val scope: ScopeHolder
                // On resume, the scale and scope come back from the fields saved before
                // suspending. On the first run, the scale is read from the scope's context through
                // Durations.scaleOf.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scale = amount
                    scope = owner as ScopeHolder
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    scope = owner as ScopeHolder
                    scale = Durations.scaleOf(scope.scopeContext())
                }
                // Step the holder once per frame while the scope stays active
                while (Coroutines.isActive(scope)) {
                    // The scope, scale and label 1 are saved before withFrame. If it suspends, the
                    // resumed call re-enters this loop with the same values.
                    val worker = ProgressWorker(payload as UpdateHolder, scale)
                    owner = scope
                    amount = scale
                    state = 1
                    // If withFrame returns without suspending, the loop checks the scope again and
                    // asks for the next frame straight away.
                    val outcome = FrameClocks.clockOf(context).withFrame(worker, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Reached only once the scope is no longer active.
                UnitValue.INSTANCE
            }
            1 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    // The box's content must be a FloatAnimator, or the cast throws. It animates
                    // to amount using the MotionSpec given at construction.
                    val animator = (owner as ValueBox).content as FloatAnimator
                    val spec = payload as MotionSpec
                    state = 1
                    val outcome = FloatAnimator.animate(animator, amount, spec, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
            else -> {
                val holder = owner as ComposerHolder
                val amount = this.amount
                val label = state
                val unit = UnitValue.INSTANCE
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                // Label 2 follows the locked set-value step and ends at once. Label 1 follows the
                // fraction animation and falls through to the zero check below.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ContextHolder.check(result)
                        return unit
                    }
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    // Only a positive amount starts animateToFraction. Zero or a negative amount
                    // skips to the checks below without animating.
                    if (amount > 0.0f) {
                        state = 1
                        if (holder.animateToFraction(amount, holder.targetValue.value, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Any nonzero amount stops here. For example, 0.5 animates and then returns, and
                // -1 returns having done nothing. Only exactly 0 goes on to set the key.
                if (amount != 0.0f) {
                    return unit
                }
                val key = payload as StateKey
                // Label 2 is set before the locked call, so a resume lands in the branch that just
                // returns.
                state = 2
                val transition = holder.holder
                // The locked update is skipped when holder.holder is null, or when both the
                // current and target values already equal the key.
                if (transition == null || holder.currentValue.value == key && holder.targetValue.value == key) {
                    return unit
                }
                // The (holder, key, transition) constructor order builds SetValueCoroutine variant
                // 1. That variant resets the holder and installs the key as the new target while
                // holder.lock is held.
                val outcome = MutexRunner.run(holder.lock, SetValueCoroutine(holder, key, transition, null), this)
                if (outcome === suspended) suspended else unit
            }
        }
    }
}
