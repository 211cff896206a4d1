/*
 * Runs eleven small suspendable jobs from one class, picked by variant. Variant 0 runs a
 * ComposerHolder's frames. Variants 1 and 7 collect event flows for tracking and input nodes.
 * Variant 2 passes a focus node's layout to a ViewRequester. Variant 3 awaits a task. Variant 4
 * moves a list to an index. Variant 5 passes the worker to ConstraintTrackingWorker.c. Variant 6
 * writes a level index to preferences. Variant 8 emits an empty marker. Variant 9 waits 16 ms and
 * then calls a callback. The last variant runs an EffectNode's block. combine creates a bound copy
 * through falseKeyframe and runs it.
 */
package app.coroutine

import androidx.work.impl.workers.ConstraintTrackingWorker
import app.coroutines2.ContextHolder
import app.coroutines2.Coroutines
import app.coroutines2.ScopeHolder
import app.levels.PreferenceKeys
import continuations.Resumable
import effects.EffectNode
import flowmarkers.Markers
import flows.Emitter
import flows.SharedState
import functional.BinaryFunction
import functional.UnaryFunction
import gestures.ScrollReceiver
import handlers.MultiCollector
import holders.ValueRef
import input.InputNode
import layout.BoundsProvider
import layout.Nodes
import lists.ListState
import markers.SuspendMarker
import nodes.FocusNode
import nodes.TrackingCollector
import nodes.TrackingNode
import prefs.MutablePrefs
import suspending.SuspendBlock
import tasks.TaskHolder
import units.UnitValue
import viewing.DefaultRequester
import viewing.RequesterKeys
import viewing.ViewRequester

/**
 * Several suspend blocks share this class; [variant] picks the body to run.
 * For variants 4 and 6 [state] holds an index instead of the resume label.
 */
class TaskCoroutine : SuspendBlock, BinaryFunction<Any?, Any?, Any?> {

    /**
     * Set only by the constructor used. Values 0 to 9 pick their own branch; any other value
     * reaches the EffectNode branch, which falseKeyframe builds as 10.
     */
    @JvmField
    val variant: Int

    @JvmField
    var state: Int = 0

    /**
     * The object the job acts on. For variant 4 it is the ListState. For variant 6 it stays null
     * until falseKeyframe stores the prefs passed in.
     */
    @JvmField
    var receiver: Any? = null

    constructor(index: Int, completion: Resumable?) : super(2, completion) {
        variant = 6
        state = index
    }

    constructor(listState: ListState, index: Int, completion: Resumable?) : super(2, completion) {
        variant = 4
        receiver = listState
        state = index
    }

    /**
     * The caller chooses the variant number. A receiver of the wrong type for that variant fails
     * with a ClassCastException at the cast in falseKeyframe or invokeSuspend.
     */
    constructor(receiver: Any?, completion: Resumable?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.receiver = receiver
    }

    /**
     * Variants 4 and 6 return unit whatever invokeSuspend gives back; variant 4 only casts its
     * ScrollReceiver and never uses it. Every other variant casts first to ScopeHolder and returns
     * invokeSuspend's result, which may be the suspension marker.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        return when (variant) {
            4 -> {
                val created = falseKeyframe(first as ScrollReceiver, second as Resumable) as TaskCoroutine
                val unit = UnitValue.INSTANCE
                created.invokeSuspend(unit)
                unit
            }
            6 -> {
                val created = falseKeyframe(first as MutablePrefs, second as Resumable) as TaskCoroutine
                val unit = UnitValue.INSTANCE
                created.invokeSuspend(unit)
                unit
            }
            else -> (falseKeyframe(first as ScopeHolder, second as Resumable) as TaskCoroutine)
                .invokeSuspend(UnitValue.INSTANCE)
        }
    }

    /**
     * Copies the receiver and variant into a new instance bound to completion. Only variant 6 uses
     * value, as its receiver. Variant 4 carries its index over in state.
     */
    override fun falseKeyframe(value: Any?, completion: Resumable): Resumable {
        return when (variant) {
            0 -> TaskCoroutine(receiver as ComposerHolder, completion, 0)
            1 -> TaskCoroutine(receiver as TrackingNode, completion, 1)
            2 -> TaskCoroutine(receiver as FocusNode, completion, 2)
            3 -> TaskCoroutine(receiver as TaskHolder, completion, 3)
            4 -> TaskCoroutine(receiver as ListState, state, completion)
            5 -> TaskCoroutine(receiver as ConstraintTrackingWorker, completion, 5)
            6 -> {
                val created = TaskCoroutine(state, completion)
                created.receiver = value
                created
            }
            7 -> TaskCoroutine(receiver as InputNode, completion, 7)
            8 -> TaskCoroutine(receiver as Emitter, completion, 8)
            9 -> TaskCoroutine(receiver as UnaryFunction<*, *>, completion, 9)
            else -> TaskCoroutine(receiver as EffectNode, completion, 10)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (variant) {
            0 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    val owner = receiver as ComposerHolder
                    // Label 1 is set before runFrames, so resuming ends the job with unit.
                    state = 1
                    val outcome = ComposerHolder.runFrames(owner, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
            1 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                    UnitValue.INSTANCE
                } else {
                    ContextHolder.check(result)
                    // Three empty ValueRef cells are handed to the collector. This method never
                    // reads them afterwards.
                    val first = ValueRef()
                    val second = ValueRef()
                    val third = ValueRef()
                    val node = receiver as TrackingNode
                    val flow = node.events.flow
                    val collector = TrackingCollector(first, second, third, node, 0)
                    state = 1
                    // Collecting this flow never completes normally
                    SharedState.collectInto(flow, collector, this)
                    SuspendMarker.COROUTINE_SUSPENDED
                }
            }
            2 -> {
                val label = state
                val unit = UnitValue.INSTANCE
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                    unit
                } else {
                    ContextHolder.check(result)
                    val node = receiver as FocusNode
                    state = 1
                    // When the node is detached, nothing is requested and the job ends with unit
                    // at once.
                    val attached = node.self.attached
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    var outcome: Any? = unit
                    if (attached) {
                        val layout = Nodes.layoutOf(node)
                        // If there is no ViewRequester ancestor under RequesterKeys.KEY, a
                        // DefaultRequester built for the node is used instead.
                        val requester: ViewRequester? = if (!node.self.attached) {
                            null
                        } else {
                            val found = Nodes.findAncestor(node, RequesterKeys.KEY) as ViewRequester?
                            found ?: DefaultRequester(node)
                        }
                        if (requester != null) {
                            outcome = requester.request(layout, BoundsProvider(layout, 1), this)
                            // Any result other than the suspension marker is replaced by unit, so
                            // this variant returns only unit or the marker.
                            if (outcome !== suspended) {
                                outcome = unit
                            }
                        }
                    }
                    if (outcome === suspended) suspended else unit
                }
            }
            3 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                    // Unlike most variants, this one returns the awaited value itself: the resumed
                    // result, or whatever await returns directly, including the suspension marker.
                    result
                } else {
                    ContextHolder.check(result)
                    val task = (receiver as TaskHolder).task
                    state = 1
                    task.await(this)
                }
            }
            4 -> {
                ContextHolder.check(result)
                val listState = receiver as ListState
                // The pending items are cleared only when the index or offset changes. Example: at
                // index 3 with offset 0, a request for 3 keeps them, while offset 12 or a request
                // for index 4 clears them.
                val index = state
                val position = listState.position
                if (position.index.read() != index || position.offset.read() != 0) {
                    listState.pendingItems.clear()
                }
                // The position is always set to (index, 0) and lastKey is dropped. A remeasure is
                // requested only when a remeasurement object is attached.
                position.update(index, 0)
                position.lastKey = null
                listState.remeasurement?.requestRemeasure()
                UnitValue.INSTANCE
            }
            5 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                    // Returns the worker call's value, or on resume the result passed in.
                    result
                } else {
                    ContextHolder.check(result)
                    val worker = receiver as ConstraintTrackingWorker
                    state = 1
                    ConstraintTrackingWorker.c(worker, this)
                }
            }
            6 -> {
                ContextHolder.check(result)
                val prefs = receiver as MutablePrefs
                val key = PreferenceKeys.LEVEL_KEY
                // This variant has no suspension point, so state can hold the index stored under
                // LEVEL_KEY.
                val index = state
                prefs.put(key, index)
                UnitValue.INSTANCE
            }
            7 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                    UnitValue.INSTANCE
                } else {
                    ContextHolder.check(result)
                    // One empty ValueRef is handed to the collector together with the node.
                    val ref = ValueRef()
                    val node = receiver as InputNode
                    val flow = node.events.flow
                    val collector = MultiCollector(3, ref, node)
                    state = 1
                    // Collecting this flow never completes normally
                    SharedState.collectInto(flow, collector, this)
                    SuspendMarker.COROUTINE_SUSPENDED
                }
            }
            8 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    val emitter = receiver as Emitter
                    state = 1
                    // Emits Markers.EMPTY once and ends with unit after the emit completes.
                    val outcome = emitter.emit(Markers.EMPTY, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
            9 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    state = 1
                    // Waits 16 ms and then reads System.nanoTime, so the callback gets the time
                    // after the wait. The job returns the callback's result, not unit.
                    val outcome = Coroutines.delayMillis(16L, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as UnaryFunction<Any?, Any?>
                callback.invoke(System.nanoTime())
            }
            else -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ContextHolder.check(result)
                } else {
                    ContextHolder.check(result)
                    val node = receiver as EffectNode
                    val block = node.block
                    state = 1
                    // The block receives the node as its first argument and this coroutine as its
                    // continuation. The job ends with unit once the block returns.
                    val outcome = block.combine(node, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
        }
    }
}
