/*
 * Exposes a channel-like handle that can await a receive frame, be cancelled, iterate its
 * elements, select on a clause and report its state.
 */
package app.sync;

import java.util.concurrent.CancellationException;

import frames.ReceiveFrame;
import suspension.SuspendFrame;

public interface Cancellable {
    Object await(ReceiveFrame block);

    void cancel(CancellationException cause);

    ChannelElementIterator iterator();

    Object select(SuspendFrame clause);

    Object getState();
}
