// Left out of the build: ArrowCanvasLambda's kind 2, kotlinx.coroutines' Mutex unlock callback, and its constructor; library code that nothing constructs.
package app.main;

import sync.Lock;
import sync.LockOwner;

            default:
                {
                    Lock lock = (Lock) target;
                    // Unlocks with a null owner.
                    lock.unlock(null);
                    return unit;
                }


    /**
     * owner is not stored. The later unlock always passes null.
     */
    public ArrowCanvasLambda(Lock lock, LockOwner owner) {
        this.kind = 2;
        this.target = lock;
    }
