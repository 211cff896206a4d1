/*
 * A coroutine that fronts a BufferedChannel: await, select, iterator, getState and both resume
 * methods forward to the owner channel, while the coroutine's own lifecycle drives the channel's
 * closing. Cancellation closes or cancels the channel before the coroutine's own cancellation
 * runs. Normal completion closes the channel with no cause. Failed completion passes the cause to
 * the channel and reports it elsewhere only when the channel returns false. registerHandler
 * installs a single close handler through an atomic field on the channel, coordinating with the
 * closed and invoked marker symbols.
 */
package app.sync;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.coroutines2.CoroutineBase;
import app.coroutines2.CoroutineExceptions;
import app.coroutines2.JobCancellationException;

import base.UnitResult;
import coroutine.ExecutionContext;
import coroutine.ResumeCallback;
import frames.ReceiveFrame;
import suspension.SuspendFrame;
import symbols.Symbol;

public final class CancellableResumption extends CoroutineBase implements Resumable, ChannelCompanion {
    public final BufferedChannel owner;

    public CancellableResumption(ExecutionContext context, BufferedChannel owner) {
        super(context, true);
        this.owner = owner;
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        // The channel is closed or cancelled with the same cause before cancelImpl runs; this path
        // passes true, where onCompletion passes false.
        this.owner.closeOrCancel(cause, true);
        cancelImpl(cause);
    }

    @Override
    public final void cancel(CancellationException cause) {
        // Repeat calls after cancellation return at once, so cancel reaches cancelInternal only
        // while the coroutine is not yet cancelled.
        if (this.isCancelled()) {
            return;
        }
        CancellationException newCause = cause;
        // A null cause is replaced by a JobCancellationException built from cancellationMessage,
        // with no underlying cause and this coroutine as the job.
        if (newCause == null) {
            newCause = new JobCancellationException(this.cancellationMessage(), (Throwable) null, this);
        }
        cancelInternal(newCause);
    }

    @Override
    public final Object await(ReceiveFrame block) {
        BufferedChannel channel = this.owner;
        // getClass() on owner throws NullPointerException when owner is null, before the static
        // awaitImpl is reached; iterator and registerHandler use the same check.
        channel.getClass();
        return BufferedChannel.awaitImpl(channel, block);
    }

    public final void registerHandler(CloseHandler handler) {
        BufferedChannel channel = this.owner;
        channel.getClass();
        AtomicReferenceFieldUpdater atomicUpdater = BufferedChannel.CLOSE_HANDLER;
        // install the handler, or run it at once if the channel is already closed
        do {
            // The CAS succeeds only while the field holds null; the loop retries only while the
            // field still reads null, so any stored handler or marker moves on to the checks
            // below.
            if (atomicUpdater.compareAndSet(channel, null, handler)) {
                return;
            }
        } while (atomicUpdater.get(channel) == null);
        Object currentState;
        while (true) {
            // A HANDLER_CLOSED state lets this handler claim the single invocation by swapping in
            // HANDLER_INVOKED and then run with the channel's close cause; if the swap loses a
            // race, the state is read again.
            currentState = atomicUpdater.get(channel);
            Symbol closedMarker = ChannelSymbols.HANDLER_CLOSED;
            if (currentState != closedMarker) {
                break;
            }
            Symbol invokedMarker = ChannelSymbols.HANDLER_INVOKED;
            do {
                if (atomicUpdater.compareAndSet(channel, closedMarker, invokedMarker)) {
                    handler.invoke(channel.getCloseCause());
                    return;
                }
            } while (atomicUpdater.get(channel) == closedMarker);
        }
        // Any other state means a handler is already present: either the invoked marker, or
        // another handler whose value is put into the message.
        if (currentState == ChannelSymbols.HANDLER_INVOKED) {
            throw new IllegalStateException("Another handler was already registered and successfully invoked");
        }
        throw new IllegalStateException(("Another handler is already registered: " + currentState).toString());
    }

    @Override
    public final Object select(SuspendFrame clause) {
        return this.owner.select(clause);
    }

    @Override
    public final ChannelElementIterator iterator() {
        BufferedChannel channel = this.owner;
        channel.getClass();
        return new ChannelElementIterator(channel);
    }

    @Override
    public final Object getState() {
        return this.owner.getState();
    }

    @Override
    public final Object tryResumeWith(Object value, ResumeCallback seg) {
        return this.owner.tryResumeWith(value, seg);
    }

    @Override
    public final Object tryResume(Object value) {
        return this.owner.tryResume(value);
    }

    @Override
    public final void onCompletion(Throwable cause, boolean n) {
        // When closeOrCancel returns false and n is false, the cause goes to
        // CoroutineExceptions.handle with this coroutine's context; in every other case it is not
        // reported here.
        if (!this.owner.closeOrCancel(cause, false) && !n) {
            CoroutineExceptions.handle(cause, this.context);
        }
    }

    @Override
    public final void onResult(Object value) {
        // The value must be a UnitResult or the cast throws ClassCastException; the channel is
        // then closed with a null cause.
        UnitResult result = (UnitResult) value;
        this.owner.close(null);
    }
}
