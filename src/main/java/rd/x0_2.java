/*
 * c1_2 subclass that calls O with the given v0_2 once, at construction. It then stores in v
 * whether any ancestor, reached through l values in c1_2.u, returns true from J(). J returns that
 * stored flag and K always returns true.
 */
package rd;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class x0_2 extends c1_2 {
    public final boolean v;

    public x0_2(v0_2 job) {
        super(true);
        boolean parentCancelledInternal;
        O(job);
        AtomicReferenceFieldUpdater updater = c1_2.u;
        k_2 state = (k_2) updater.get(this);
        // Only an l value leads upward; any other value ends the walk with false.
        y0_2 parent = state instanceof l ? (l) state : null;
        if (parent != null) {
            c1_2 ancestor = parent.i();
            // Walk up the chain of ancestors until one reports true or the chain ends
            while (true) {
                if (ancestor.J()) {
                    parentCancelledInternal = true;
                    break;
                }
                k_2 ancestorState = (k_2) updater.get(ancestor);
                y0_2 ancestorParent = ancestorState instanceof l ? (l) ancestorState : null;
                if (ancestorParent != null) {
                    ancestor = ancestorParent.i();
                } else {
                    parentCancelledInternal = false;
                    break;
                }
            }
        } else {
            parentCancelledInternal = false;
        }
        // Fixed at construction, so later changes in the ancestors are not reflected.
        this.v = parentCancelledInternal;
    }

    @Override
    public final boolean J() {
        return this.v;
    }

    @Override
    public final boolean K() {
        return true;
    }
}
