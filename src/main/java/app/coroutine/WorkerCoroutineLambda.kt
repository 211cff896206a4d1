/*
 * Packs several unrelated suspending lambdas into one class: the Int branch picks which body runs,
 * and the slots receiver, firstArg, secondArg and thirdArg carry its captured values plus any
 * locals that must survive a suspension. A caller invokes l with an argument and a completion. l
 * asks m for a fresh copy holding the same captured slots, and for some branches the argument is
 * placed in receiver. It then starts that copy with o(Unit). o is a state machine keyed on state:
 * from label 0 it runs up to a suspending call, records the next label first, and returns
 * COROUTINE_SUSPENDED if that call suspended. On resume it continues just past that call. The
 * bodies cover androidx.work worker steps, a block run between lock and unlock calls, flow
 * sharing, scroll capture and a transition animation.
 */
package app.coroutine

import app.coroutine.d_2
import app.coroutine.e_2
import app.coroutine.i_2
import app.coroutine.j0_2
import app.coroutine.m0_2
import app.coroutine.n0_2
import app.coroutine.n_2
import app.coroutine.t1
import app.coroutine.v0_2
import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.workers.ConstraintTrackingWorker
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.Consumer
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Arity 2 is passed to the superclass because every body takes one argument plus a completion. A
 * branch value from 0 to 11 selects a dedicated body in o. Any other value falls to the final else
 * body, and m always rebuilds that body with branch 12.
 */
public class WorkerCoroutineLambda : zc.i_2, gd.e_2<Any?, Any?, Any?> {

    // Selects which of the merged coroutine bodies this instance runs.
    @JvmField
    val branch: Int

    // Resume point of the hand-written state machine.
    @JvmField
    var state: Int = 0

    /**
     * Holds the lambda argument for branches whose m copies it in, such as the scope or collector.
     * It doubles as storage for a live local across suspensions: the lock in branch 1 and the
     * collected-progress holder in branch 4.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Captured value whose type depends on branch. Branch 1 reuses it to keep the source alive
     * between its two suspension points and clears it to null before the second.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Captured value, cast per branch. Branch 10 stores its shared target here and branch 11
     * stores its upstream flow here.
     */
    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    public constructor(
        receiver: Any?,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        completion: xc.d_2<*>?,
        branch: Int,
    ) : super(2, completion as xc.d_2<Any?>?) {
        // General constructor used by m for branches that capture four values, including the
        // receiver; no field is validated, so a wrong type only surfaces later as a cast failure
        // in o.
        this.branch = branch
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Three-capture form; receiver stays null until m assigns the lambda argument after
     * construction, which branches 2, 3, 5 and 12 do.
     */
    public constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        completion: xc.d_2<*>?,
        branch: Int,
    ) : super(2, completion as xc.d_2<Any?>?) {
        this.branch = branch
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Fixes branch 10. The shared target is cast to vd.b_2 so that o can call g and treat it as
     * both ud.e0_2 and ud.j_2.
     */
    public constructor(
        upstream: ud.i_2<Any?>,
        shared: ud.e0_2<Any?>,
        value: Any?,
        completion: xc.d_2<*>?,
    ) : super(2, completion as xc.d_2<Any?>?) {
        this.branch = 10
        this.firstArg = upstream
        this.secondArg = shared as vd.b_2<*>
        this.thirdArg = value
    }

    /**
     * Fixes branch 11. The initial value goes into receiver rather than a final slot, and it is
     * later forwarded as thirdArg of the branch-10 lambda built inside o.
     */
    public constructor(
        started: ud.s0_2,
        upstream: ud.i_2<Any?>,
        shared: ud.e0_2<Any?>,
        initialValue: Any?,
        completion: xc.d_2<*>?,
    ) : super(2, completion as xc.d_2<Any?>?) {
        this.branch = 11
        this.firstArg = started
        this.secondArg = upstream
        this.thirdArg = shared as vd.b_2<*>
        this.receiver = initialValue
    }

    /**
     * Fixes branch 1 and leaves receiver and firstArg empty, because o fills them with the lock
     * and source while it runs.
     */
    public constructor(
        mutex: zd.c_2,
        source: s4.b_2,
        completion: xc.d_2<*>?,
    ) : super(2, completion as xc.d_2<Any?>?) {
        this.branch = 1
        this.secondArg = mutex
        this.thirdArg = source
    }

    /**
     * Same path for every branch: build a new instance bound to this completion via m, then run it
     * from label 0. Only the cast of p1 differs, with branch 5 expecting a ud.j_2 and branch 10 a
     * ud.o0_2.
     */
    override fun l(p1: Any?, p2: Any?): Any? {
        return when (this.branch) {
            0 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            1 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            2 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            3 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            4 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            5 -> (m(p1 as ud.j_2<*>, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            6 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            7 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            8 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            9 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            10 -> (m(p1 as ud.o0_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            11 -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
            else -> (m(p1 as rd.v_2, p2 as xc.d_2<*>) as WorkerCoroutineLambda).o(Unit)
        }
    }

    /**
     * Each branch re-casts its slots so a mismatched capture fails here, before any work starts.
     * The new instance always begins at state 0, so calling invoke twice runs the body twice
     * instead of resuming.
     */
    override fun m(value: Any?, completion: xc.d_2<*>): xc.d_2<Unit> {
        when (this.branch) {
            0 -> return WorkerCoroutineLambda(
                this.receiver,
                this.firstArg as d_2,
                this.secondArg as v0.s0_2<*>,
                this.thirdArg as v0.s0_2<*>,
                completion,
                0,
            )
            1 -> return WorkerCoroutineLambda(this.secondArg as zd.c_2, this.thirdArg as s4.b_2, completion)
            2 -> {
                val lambda = WorkerCoroutineLambda(
                    this.firstArg as c0.j_2,
                    this.secondArg as c0.o1_2,
                    this.thirdArg as c0.e_2,
                    completion,
                    2,
                )
                // The scope passed as the argument is kept because o later reads its context
                // through s() to build the job.
                lambda.receiver = value
                return lambda
            }
            3 -> {
                val lambda = WorkerCoroutineLambda(
                    this.firstArg as z1.v_2,
                    this.secondArg as gd.f_2<*, *, *, *>,
                    this.thirdArg as pf.l,
                    completion,
                    3,
                )
                lambda.receiver = value
                return lambda
            }
            4 -> return WorkerCoroutineLambda(
                this.firstArg as f.d_2,
                this.secondArg as gd.e_2<*, *, *>,
                this.thirdArg as b9.q_2,
                completion,
                4,
            )
            5 -> {
                val lambda = WorkerCoroutineLambda(
                    this.firstArg as WorkDatabase_Impl,
                    this.secondArg as Array<String>,
                    this.thirdArg as j6.s_2,
                    completion,
                    5,
                )
                lambda.receiver = value
                return lambda
            }
            6 -> return WorkerCoroutineLambda(
                this.receiver as k2.c_2,
                this.firstArg as ScrollCaptureSession,
                this.secondArg as Rect,
                this.thirdArg as Consumer<*>,
                completion,
                6,
            )
            7 -> return WorkerCoroutineLambda(
                this.receiver as a6.w_2,
                this.firstArg as j6.q_2,
                this.secondArg as k6.l,
                this.thirdArg as Context,
                completion,
                7,
            )
            8 -> return WorkerCoroutineLambda(
                this.receiver as z5.j_2,
                this.firstArg as j6.q_2,
                this.secondArg as AtomicInteger,
                this.thirdArg as pa.c0_2<*>,
                completion,
                8,
            )
            9 -> return WorkerCoroutineLambda(
                this.receiver as ConstraintTrackingWorker,
                this.firstArg as a6.w_2,
                this.secondArg as z5.j_2,
                this.thirdArg as j6.q_2,
                completion,
                9,
            )
            10 -> {
                val lambda = WorkerCoroutineLambda(
                    this.firstArg as ud.i_2<Any?>,
                    (this.secondArg as vd.b_2<*>) as ud.e0_2<Any?>,
                    this.thirdArg,
                    completion,
                )
                // For branch 10 the argument is a ud.o0_2 whose ordinal o inspects to decide what
                // to do with the shared target.
                lambda.receiver = value
                return lambda
            }
            // The initial value sits in receiver for branch 11, so it is passed back in
            // explicitly; this constructor takes no argument slot, so value is not used.
            11 -> return WorkerCoroutineLambda(
                this.firstArg as ud.s0_2,
                this.secondArg as ud.i_2<Any?>,
                (this.thirdArg as vd.b_2<*>) as ud.e0_2<Any?>,
                this.receiver,
                completion,
            )
            else -> {
                // Any branch value not listed above is rebuilt as branch 12, and the argument
                // becomes the scope later handed to b3.c_2.
                val lambda = WorkerCoroutineLambda(
                    this.firstArg as v0_2,
                    this.secondArg as y4.k_2,
                    this.thirdArg as t1,
                    completion,
                    12,
                )
                lambda.receiver = value
                return lambda
            }
        }
    }

    /**
     * Labels above those a branch uses raise "call to 'resume' before 'invoke'". Each branch reads
     * state on entry to decide whether to start fresh or continue past its suspension point.
     */
    override fun o(result: Any?): Any? {
        // Set only by branch 2 when a CancellationException escapes, so that tracker.b receives
        // it.
        var cancellation: CancellationException? = null
        var outcome: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (this.branch) {
            0 -> {
                val target = this.receiver
                val owner = this.firstArg as d_2
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b6.v_2.a0(result)
                } else {
                    b6.v_2.a0(result)
                    // Nothing happens when the target already equals owner.e.value: no suspension,
                    // and the callback is not invoked.
                    if (target == owner.e.value) {
                        return outcome
                    }
                    i_2.a
                    val current = (this.secondArg as v0.s0_2<*>).value as n_2
                    this.state = 1
                    // State is set to 1 before the call, so a resume lands on the branch that
                    // skips straight to invoking the optional callback.
                    if (d_2.c(owner, target, current, this) === suspended) {
                        return suspended
                    }
                }
                i_2.a
                // The callback is read from thirdArg only after d_2.c completes, so it gets the
                // value of owner.d() at that point; a null callback is skipped.
                val callback = (this.thirdArg as v0.s0_2<*>).value as gd.c_2<Any?, Any?>?
                callback?.invoke(owner.d())
                return outcome
            }
            1 -> {
                val label = this.state
                val mutex: zd.a_2
                val source: s4.b_2
                // Label 1 resumes after the lock call and label 2 after the scoped block. Every
                // path that leaves the block, normal or thrown, calls e(null) on the same object
                // exactly once.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // At label 2 the lock kept in receiver is the only reference left, so it
                        // is released even when the resumed result throws.
                        val locked = this.receiver as zd.a_2
                        try {
                            b6.v_2.a0(result)
                        } catch (e: Throwable) {
                            (locked as zd.c_2).e(null)
                            throw e
                        }
                        (locked as zd.c_2).e(null)
                        return outcome
                    }
                    source = this.firstArg as s4.b_2
                    mutex = this.receiver as zd.a_2
                    b6.v_2.a0(result)
                } else {
                    b6.v_2.a0(result)
                    val lock = this.secondArg as zd.c_2
                    source = this.thirdArg as s4.b_2
                    // Lock and source are stored in receiver and firstArg before the possible
                    // suspension, so label 1 can recover both.
                    this.receiver = lock
                    this.firstArg = source
                    this.state = 1
                    if (lock.c(this) === suspended) {
                        return suspended
                    }
                    mutex = lock
                }
                // The try spans creating and starting the block, so a throw in either releases the
                // lock before rethrowing.
                val scoped = try {
                    val block = androidx.lifecycle.l0_2(source, null, 0)
                    // firstArg is cleared because the source is no longer needed after the block
                    // has been built.
                    this.receiver = mutex
                    this.firstArg = null
                    this.state = 2
                    rd.x_2.e(block, this)
                } catch (e: Throwable) {
                    (mutex as zd.c_2).e(null)
                    throw e
                }
                if (scoped === suspended) {
                    return suspended
                }
                (mutex as zd.c_2).e(null)
                return outcome
            }
            // Node flags O and M bracket the work: O becomes true before the mutator call and both
            // are false again on every exit. tracker.b is always called on the way out, receiving
            // a CancellationException if one escaped and null otherwise.
            2 -> {
                val node = this.firstArg as c0.j_2
                val tracker = node.J
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        b6.v_2.a0(result)
                    } catch (e: CancellationException) {
                        cancellation = e
                        node.O = false
                        tracker.b(cancellation)
                        node.M = false
                        throw e
                    } catch (e: Throwable) {
                        node.O = false
                        tracker.b(cancellation)
                        node.M = false
                        throw e
                    }
                } else {
                    b6.v_2.a0(result)
                    // The job comes from the scope context carried in receiver and is handed to
                    // the m0_2 block, not used directly here.
                    val job = rd.x_2.k((this.receiver as rd.v_2).s())
                    try {
                        node.O = true
                        val mutator = node.H
                        val priority = b0.r0_2.Default
                        // The mutator runs this block at b0.r0_2.Default priority and suspends
                        // this body under label 1.
                        val block = m0_2(this.secondArg as c0.o1_2, node, this.thirdArg as c0.e_2, job, null, 2)
                        this.state = 1
                        if (mutator.e(priority, block, this) === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        cancellation = e
                        node.O = false
                        tracker.b(cancellation)
                        node.M = false
                        throw e
                    } catch (e: Throwable) {
                        node.O = false
                        tracker.b(cancellation)
                        node.M = false
                        throw e
                    }
                }
                // tracker.e runs only after the mutator call completes, from either label, and its
                // own failures go through the same cleanup.
                try {
                    tracker.e()
                } catch (e: CancellationException) {
                    cancellation = e
                    node.O = false
                    tracker.b(cancellation)
                    node.M = false
                    throw e
                } catch (e: Throwable) {
                    node.O = false
                    tracker.b(cancellation)
                    node.M = false
                    throw e
                }
                node.O = false
                tracker.b(null)
                node.M = false
                return outcome
            }
            3 -> {
                val target = this.firstArg as z1.v_2
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b6.v_2.a0(result)
                } else {
                    b6.v_2.a0(result)
                    val scope = this.receiver as rd.v_2
                    // The target is wrapped once in c0.i0_2 and passed into the block, while
                    // jd.a_2.l receives the unwrapped target.
                    val wrapper = c0.i0_2(target)
                    val block = c0.j1_2(scope, this.secondArg as gd.f_2<*, *, *, *>, this.thirdArg as pf.l, wrapper, null)
                    this.state = 1
                    // There is a single suspension point, so resuming at label 1 simply returns
                    // Unit.
                    if (jd.a_2.l(target, block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            4 -> {
                val label = this.state
                val collected: hd.o_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    collected = this.receiver as hd.o_2
                    b6.v_2.a0(result)
                } else {
                    b6.v_2.a0(result)
                    // When the flag a on firstArg is false the handler never runs and the body
                    // completes immediately.
                    if (!(this.firstArg as f.d_2).a) {
                        return outcome
                    }
                    // The holder is created fresh on each run and stored in receiver, so the check
                    // after resume reads the same instance the onEach step writes to.
                    collected = hd.o_2()
                    val handler = this.secondArg as gd.e_2<Any?, Any?, Any?>
                    val channel = (this.thirdArg as b9.q_2).v as td.e_2<*>
                    val flow = ud.d_2(channel, true)
                    // The progress flow passed to the handler reads from the channel in thirdArg.v
                    // and runs f.c_2 with the holder on each element.
                    val onEach = f.c_2(collected, null, 0)
                    val progress = ud.n_2(flow, onEach)
                    this.receiver = collected
                    this.state = 1
                    if (handler.l(progress, this) === suspended) {
                        return suspended
                    }
                }
                // If the handler returns without the holder's t flag set, the body fails; the flag
                // is expected to be set when the handler collects the progress flow it was given.
                if (!collected.t) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return outcome
            }
            5 -> {
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b6.v_2.a0(result)
                } else {
                    b6.v_2.a0(result)
                    val collector = this.receiver as ud.j_2<*>
                    // The collector received as the lambda argument is passed with the database,
                    // the table-name array and the j6.s_2 value into one m0_2 block, which
                    // rd.x_2.e then runs.
                    val block = m0_2(
                        this.firstArg as WorkDatabase_Impl,
                        collector,
                        this.secondArg as Array<String>,
                        this.thirdArg as j6.s_2,
                        null,
                        5,
                    )
                    this.state = 1
                    if (rd.x_2.e(block, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            6 -> {
                val label = this.state
                val next: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b6.v_2.a0(result)
                    next = result
                } else {
                    b6.v_2.a0(result)
                    val capture = this.receiver as k2.c_2
                    val session = this.firstArg as ScrollCaptureSession
                    val rect = this.secondArg as Rect
                    // The Rect is copied field by field into a y2.h_2 in left, top, right, bottom
                    // order, so a Rect(0, 10, 100, 200) becomes the same four numbers.
                    val bounds = y2.h_2(rect.left, rect.top, rect.right, rect.bottom)
                    this.state = 1
                    next = k2.c_2.a(capture, session, bounds, this)
                    if (next === suspended) {
                        return suspended
                    }
                }
                // The result of k2.c_2.a, whether returned directly or on resume, is converted
                // with o1.i0_2.w and delivered once to the Consumer.
                val captured = next as y2.h_2
                (this.thirdArg as Consumer<Any?>).accept(o1.i0_2.w(captured))
                return outcome
            }
            // Label 1 resumes with the worker's foreground info and label 2 resumes with the
            // outcome of the foreground update. That outcome is returned as the body's result
            // unchanged.
            7 -> {
                val workerName = (this.firstArg as j6.q_2).c
                val worker = this.receiver as a6.w_2
                val label = this.state
                val info: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        b6.v_2.a0(result)
                        return result
                    }
                    b6.v_2.a0(result)
                    info = result
                } else {
                    b6.v_2.a0(result)
                    // The worker's future is awaited through b6.g0_2.a together with the worker,
                    // so this body suspends until it completes.
                    val foregroundInfoAsync: pa.c0_2<*> = worker.foregroundInfoAsync
                    this.state = 1
                    info = b6.g0_2.a(foregroundInfoAsync, worker, this)
                    if (info === suspended) {
                        return suspended
                    }
                }
                // A null result is treated as a contract breach: the message names the worker,
                // taken from firstArg.c, and the update is never started.
                val foregroundInfo = info as a6.n_2?
                if (foregroundInfo == null) {
                    val message = i0.n_2.t(
                        "Worker was marked important (",
                        workerName,
                        ") but did not provide ForegroundInfo",
                    )
                    throw IllegalStateException(message)
                }
                val tag = k6.j_2.a
                a6.x_2.d().a(tag, "Updating notification for " + workerName)
                val runnable = this.secondArg as k6.l
                val context = this.thirdArg as Context
                val id = worker.id
                val executor = runnable.a.u as i5.u_2
                // The foreground update runs as a task on the executor taken from runnable.a.u,
                // and the future built from it is awaited under label 2.
                val task = k6.k_2(runnable, id, foregroundInfo, context)
                val future = android.support.v4.media.session.a_2.x(a6.p_2(executor, "setForegroundAsync", task, 1))
                this.state = 2
                // Whatever the await yields without suspending is returned directly as the body's
                // result.
                val awaited = b6.v_2.h(future, this)
                if (awaited !== suspended) {
                    return awaited
                }
                return suspended
            }
            8 -> {
                val label = this.state
                val stopReason: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b6.v_2.a0(result)
                    stopReason = result
                } else {
                    b6.v_2.a0(result)
                    val tracker = this.receiver as z5.j_2
                    val spec = this.firstArg as j6.q_2
                    this.state = 1
                    stopReason = m6.f_2.a(tracker, spec, this)
                    if (stopReason === suspended) {
                        return suspended
                    }
                }
                // The value returned by m6.f_2.a must be a Number. It is stored in the
                // AtomicInteger before the future is cancelled with interruption allowed, so
                // readers that observe the cancellation can read the stored value.
                val intValue = (stopReason as Number).toInt()
                (this.secondArg as AtomicInteger).set(intValue)
                (this.thirdArg as pa.c0_2<*>).cancel(true)
                return outcome
            }
            9 -> {
                val label = this.state
                var next: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b6.v_2.a0(result)
                    next = result
                } else {
                    b6.v_2.a0(result)
                    val worker = this.receiver as ConstraintTrackingWorker
                    val delegate = this.firstArg as a6.w_2
                    val tracker = this.secondArg as z5.j_2
                    val spec = this.thirdArg as j6.q_2
                    this.state = 1
                    // The result of ConstraintTrackingWorker.b is returned as is, whether it is a
                    // value or the suspension marker.
                    next = ConstraintTrackingWorker.b(worker, delegate, tracker, spec, this)
                    if (next === suspended) {
                        next = suspended
                    }
                }
                return next
            }
            10 -> {
                val shared = this.secondArg as vd.b_2<*>
                val label = this.state
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b6.v_2.a0(result)
                } else {
                    b6.v_2.a0(result)
                    // Ordinal 0 collects upstream into the shared target and can suspend. Ordinal
                    // 1 does nothing. Ordinal 2 calls h when thirdArg is the marker ud.m0_2.a and
                    // i with thirdArg otherwise. Any other ordinal throws.
                    val ordinal = (this.receiver as ud.o0_2).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw androidx.fragment.app.z_2()
                            }
                            if (this.thirdArg === ud.m0_2.a) {
                                (shared as ud.e0_2<Any?>).h()
                            } else {
                                (shared as ud.e0_2<Any?>).i(this.thirdArg)
                            }
                        }
                    } else {
                        val upstream = this.firstArg as ud.i_2<Any?>
                        this.state = 1
                        if (upstream.b(shared as ud.j_2<Any?>, this) === suspended) {
                            outcome = suspended
                        }
                    }
                }
                return outcome
            }
            11 -> {
                val upstream = this.secondArg as ud.i_2<Any?>
                val shared = this.thirdArg as vd.b_2<*>
                val label = this.state
                if (label != 0) {
                    if (label == 1) {
                        b6.v_2.a0(result)
                        return outcome
                    }
                    if (label != 2) {
                        if (label != 3 && label != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        b6.v_2.a0(result)
                        return outcome
                    }
                    b6.v_2.a0(result)
                } else {
                    b6.v_2.a0(result)
                    val started = this.firstArg as ud.s0_2
                    // Three cases follow. When started is ud.p0.a the upstream is collected at
                    // once. When it is ud.p0.b the body first waits on the subscription count and
                    // then collects. Any other value drives sharing from a command flow.
                    if (started === ud.p0.a) {
                        this.state = 1
                        if (upstream.b(shared as ud.j_2<Any?>, this) === suspended) {
                            return suspended
                        }
                        return outcome
                    }
                    if (started !== ud.p0.b) {
                        // The subscription count of the shared target is turned into commands by
                        // ud.r0_2, combined in vd.j_2 with the suspending overflow policy and
                        // capacity -2, and deduplicated before it is consumed.
                        val subscriptionCount = shared.g()
                        val commands = ud.r0_2(started, null)
                        ud.y_2.a
                        val context = xc.j_2.t
                        val overflow = td.a_2.SUSPEND
                        val mapped = vd.j_2(commands, subscriptionCount, context, -2, overflow)
                        val filter = f4.s_2(2, null, 1)
                        val distinct = ud.m0_2.h(ud.m0_2.h(ud.p_2(2, mapped, filter)))
                        // Each distinct command is handled by a new branch-10 lambda carrying the
                        // upstream, the shared target and the initial value that branch 11 held in
                        // receiver.
                        val sharing = WorkerCoroutineLambda(upstream, shared as ud.e0_2<Any?>, this.receiver, null)
                        // Label 4 marks this path, and a resume there returns Unit just like label
                        // 3.
                        this.state = 4
                        val collect = ud.x_2(sharing, null)
                        var collected = ud.m0_2.e(vd.j_2(collect, distinct, context, -2, overflow), 0).b(vd.t_2.t, this)
                        if (collected !== suspended) {
                            collected = outcome
                        }
                        if ((if (collected !== suspended) outcome else collected) === suspended) {
                            return suspended
                        }
                        return outcome
                    }
                    val subscriptionCount = shared.g()
                    val firstSubscriber = ud.c0_2(2, null)
                    this.state = 2
                    // Label 2 waits until ud.m0_2.k succeeds on the subscription count with the
                    // c0_2 condition. Only then does execution fall through to the collection at
                    // label 3.
                    if (ud.m0_2.k(subscriptionCount, firstSubscriber, this) === suspended) {
                        return suspended
                    }
                }
                // Both the immediate fall-through from ud.m0_2.k and a resume at label 2 end here,
                // so the upstream is collected exactly once after the wait.
                this.state = 3
                if (upstream.b(shared as ud.j_2<Any?>, this) !== suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }
            else -> {
                val targetState = this.secondArg as y4.k_2
                val seekable = this.firstArg as v0_2
                val label = this.state
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b6.v_2.a0(result)
                } else {
                    b6.v_2.a0(result)
                    val scope = this.receiver as rd.v_2
                    val current = seekable.c
                    val fraction = seekable.h
                    // When the current value differs from the target, label 1 runs the transition
                    // through j0_2.a on seekable.k, and only when seekable.e is non-null; with no
                    // transition the body returns at once.
                    if (current.value != targetState) {
                        this.state = 1
                        val transition = seekable.e
                        var animated: Any? = outcome
                        if (transition != null) {
                            animated = j0_2.a(seekable.k, n0_2(transition, seekable, targetState, null), this)
                            if (animated !== suspended) {
                                animated = outcome
                            }
                        }
                        if (animated !== suspended) {
                            return outcome
                        }
                    } else {
                        // The duration value read from thirdArg is divided by 1,000,000 before
                        // use. For example, 300,000,000 becomes 300, and with a fraction of 0.5
                        // the spec built below gets a duration of 150.
                        val durationMillis = ((this.thirdArg as t1).l_2.value as Number).toLong() / 1000000
                        val start = fraction.e()
                        val spec = e_2.j((fraction.e() * durationMillis).toInt(), 6, null)
                        val update = b3.c_2(scope, seekable, targetState, 6)
                        this.state = 2
                        // When already at the target, label 2 animates the fraction from its
                        // current value down to 0.0 using the scaled duration, and b3.c_2 receives
                        // the updates.
                        if (e_2.c(start, 0.0F, spec, update, this, 4) !== suspended) {
                            return outcome
                        }
                    }
                    outcome = suspended
                }
                return outcome
            }
        }
    }
}
