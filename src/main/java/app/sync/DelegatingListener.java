/*
 * Adapts a CancellableResumeHandle to the SegmentWaiter interface, forwarding each onCancellation
 * call with its segment and index unchanged to the delegate.
 */
package app.sync;

import app.coroutines2.CancellableResumeHandle;
import app.coroutines2.SegmentWaiter;

import segments.Segment;

public final class DelegatingListener implements SegmentWaiter {
    public final CancellableResumeHandle delegate;

    public DelegatingListener(CancellableResumeHandle delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancellation(Segment element, int index) {
        this.delegate.onCancellation(element, index);
    }
}
