/*
 * Wraps a SegmentWaiter; toString renders it as WaiterEB(...), so a null waiter prints
 * WaiterEB(null).
 */
package app.sync;

import app.coroutines2.SegmentWaiter;

public final class Waiter {
    public final SegmentWaiter waiter;

    public Waiter(SegmentWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        String concat = "WaiterEB(".concat(String.valueOf(this.waiter));
        return concat + ')';
    }
}
