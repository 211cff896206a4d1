/*
 * Bundles five unrelated suspend blocks into one callable type, picked by caseIndex, which each
 * secondary constructor fixes along with the untyped slots its arguments fill. Case 0 drains a
 * channel and launches a task per element. Case 1 takes over a mutation slot, cancelling any
 * earlier holder, then runs a block under a mutex. Case 2 feeds a scale flow to a consumer while a
 * recomposer runs. Case 3 re-runs a query on each invalidation signal, and the last case awaits a
 * delegated worker and maps its cancellation to a stop exception.
 */
package app.coroutine

import android.view.View
import androidx.lifecycle.FlowCollectingLambda
import androidx.lifecycle.LifecycleOwner
import androidx.room.InvalidationTracker
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.WorkDatabase_Impl
import futures.await
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import platform.LifecycleRecomposeObserver
import platform.ScaleSettingConsumer
import platform.ScaleSettings
import runtime.FrameClocks
import runtime.RecomposeScheduler
import runtime.RecomposeStep
import runtime.StateHolder
import workimpl.WorkerTarget
import workruntime.WorkerLog
import workruntime.WorkerStoppedException
import workutils.QueryCallable
import workutils.WorkerStopSignal

/**
 * One suspend block per [caseIndex]; the captured values are kept in the untyped slots
 * and cast back by the branch that uses them.
 */
class WorkerSuspendLambda private constructor(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val receiver: Any?,
    val branch: Any?,
    val state: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Case 0: the channel goes in secondArg, the consumer in thirdArg and the two state holders in
     * receiver and branch, where invoke reads them back.
     */
    constructor(
        channel: Channel<Any?>,
        consumer: ChannelConsumer,
        firstState: StateHolder,
        secondState: StateHolder,
    ) : this(0, null, channel, consumer, firstState, secondState, null)

    /**
     * Case 1: the guard sits in receiver and the block in branch.
     */
    constructor(
        guard: MutationGuard,
        block: suspend () -> Any?,
    ) : this(1, null, null, null, guard, block, null)

    /**
     * Case 2: the view lands in branch and is only used for its application context.
     */
    constructor(
        consumerRef: Ref.ObjectRef<*>,
        recomposer: RecomposeScheduler,
        owner: LifecycleOwner,
        observer: LifecycleRecomposeObserver,
        view: View,
    ) : this(2, consumerRef, recomposer, owner, observer, view, null)

    /**
     * Case 3 keeps the database in state, the only constructor that fills that slot.
     */
    constructor(
        database: WorkDatabase_Impl,
        observer: InvalidationTracker.Observer,
        observerChannel: Channel<*>,
        callable: QueryCallable,
        resultChannel: Channel<Any?>,
    ) : this(3, null, observer, observerChannel, callable, resultChannel, database)

    /**
     * Case 4 reaches the else branch: the worker is in thirdArg, the target in receiver and the
     * stop signal in branch.
     */
    constructor(
        worker: ListenableWorker,
        target: WorkerTarget,
        stopSignal: WorkerStopSignal,
    ) : this(4, null, null, worker, target, stopSignal, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Each branch casts the slots back to the types its constructor stored there.
        when (this.caseIndex) {
            0 -> {
                val channel = this.secondArg as Channel<Any?>
                val iterator = channel.iterator()
                // The loop ends when the channel is closed; if it was closed with a cause, hasNext
                // throws that cause.
                while (iterator.hasNext()) {
                    val received = iterator.next()
                    // prefer an element that is already queued behind the one just received
                    val latest = channel.tryReceive().getOrNull() ?: received
                    // Each task is launched as a child of scope, so draining goes on without
                    // waiting for it.
                    scope.launch(
                        block = LaunchedTaskLambda(
                            latest,
                            this.thirdArg as ChannelConsumer,
                            this.receiver as StateHolder,
                            this.branch as StateHolder,
                            null,
                            0,
                        )
                    )
                }
                return Unit
            }
            1 -> {
                val guard = this.receiver as MutationGuard
                // The handle wraps the caller's Job so a later mutator can cancel this one; the !!
                // throws if the scope has no Job.
                val handle = MutationHandle(scope.coroutineContext[Job]!!)
                val current = guard.currentMutator
                while (true) {
                    val previous = current.get()
                    if (previous != null && PriorityOrder.compare(1, 1) < 0) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    // A failed compareAndSet means another mutator changed the slot in between, so
                    // the loop reads it again and retries.
                    if (current.compareAndSet(previous, handle)) {
                        if (previous != null) {
                            // The displaced mutator is cancelled before this one waits on the
                            // mutex, so it can leave and release the lock.
                            previous.job.cancel(MutationInterruption("Mutation interrupted", 0))
                        }
                        break
                    }
                }
                val lock = guard.mutex
                lock.lock()
                try {
                    try {
                        return (this.branch as suspend () -> Any?).invoke()
                    } finally {
                        // Clears the slot only if it still holds this handle, leaving any newer
                        // mutator's handle in place.
                        guard.currentMutator.compareAndSet(handle, null)
                    }
                } finally {
                    // The outer finally keeps the lock held until the slot has been cleared.
                    lock.unlock()
                }
            }
            2 -> {
                val observer = this.receiver as LifecycleRecomposeObserver
                val owner = this.thirdArg as LifecycleOwner
                var scaleJob: Job? = null
                try {
                    // The reference may hold null; then no scale flow is read or collected.
                    val consumer = (this.firstArg as Ref.ObjectRef<*>).element as ScaleSettingConsumer?
                    if (consumer != null) {
                        val scaleFlow = ScaleSettings.scaleFlowFor((this.branch as View).context.applicationContext)
                        // Seeds the state with the flow's current value before collection starts.
                        consumer.scaleState.setFloatValue((scaleFlow.value as Number).toFloat())
                        scaleJob = scope.launch(block = FlowCollectingLambda(scaleFlow, consumer, null, 13))
                    }
                    val recomposer = this.secondArg as RecomposeScheduler
                    val step = RecomposeStep(recomposer, null)
                    val frameClock = FrameClocks.frameClockOf(coroutineContext)
                    // Suspends while the recompose lambda runs; the finally below then stops the
                    // scale collector and removes the lifecycle observer, also on cancellation.
                    withContext(
                        recomposer.frameClockContext,
                        RecomposeRunLambda(recomposer, step, frameClock, null),
                    )
                } finally {
                    scaleJob?.cancel()
                    owner.lifecycle.removeObserver(observer)
                }
                return Unit
            }
            3 -> {
                val observer = this.secondArg as InvalidationTracker.Observer
                val tracker = (this.state as WorkDatabase_Impl).invalidationTracker
                // The observer is added before the loop and removed in finally, so a closed
                // channel or a failing query still unregisters it.
                tracker.addObserver(observer)
                try {
                    val iterator = (this.thirdArg as Channel<*>).iterator()
                    // every invalidation signal re-runs the query and forwards its result
                    while (iterator.hasNext()) {
                        // The signal's value is discarded; it only triggers a fresh query.
                        iterator.next()
                        val result = (this.receiver as QueryCallable).call()
                        (this.branch as Channel<Any?>).send(result)
                    }
                } finally {
                    tracker.removeObserver(observer)
                }
                return Unit
            }
            else -> {
                val worker = this.thirdArg as ListenableWorker
                // -256 marks "not stopped"
                val stopReason = AtomicInteger(-256)
                val future = worker.startWork()
                // The watcher gets the same stopReason and future, and the catch below reads
                // stopReason after the await fails.
                val watcher = scope.launch(
                    block = LaunchedTaskLambda(
                        this.receiver as WorkerTarget,
                        this.branch as WorkerStopSignal,
                        stopReason,
                        future,
                        null,
                        8,
                    )
                )
                try {
                    return future.await() as ListenableWorker.Result
                } catch (e: CancellationException) {
                    Logger.get().debug(
                        WorkerLog.TAG,
                        "Delegated worker " + worker.javaClass.toString() + " was cancelled",
                        e,
                    )
                    // Example: if stopReason still holds -256, the CancellationException is
                    // rethrown as is; if it holds another value and the future is cancelled, a
                    // WorkerStoppedException carrying that value is thrown instead.
                    val stopped = stopReason.get() != -256
                    if (future.isCancelled && stopped) {
                        throw WorkerStoppedException(stopReason.get())
                    }
                    throw e
                } catch (e: Throwable) {
                    // Any other failure from the future is logged and rethrown unchanged.
                    Logger.get().debug(
                        WorkerLog.TAG,
                        "Delegated worker " + worker.javaClass.toString() + " threw exception in startWork.",
                        e,
                    )
                    throw e
                } finally {
                    // The watcher is cancelled on every exit, whether a result, a stop or an
                    // error, so it does not outlive the work.
                    watcher.cancel()
                }
            }
        }
    }
}
