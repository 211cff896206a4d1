/*
 * A process-wide singleton that runs tasks on the main thread. N creates the instance once. O
 * posts a Runnable to a Handler on the main looper, which is built on first use and kept in the g
 * field of the owned b_2.
 */
package s;

import android.os.Handler;
import android.os.Looper;

import p8.f_2;

public final class a_2 extends f_2 {
    public static final androidx.media3.exoplayer.dash.offline.a_2 g;

    public static volatile a_2 f;
    public final b_2 e;

    static {
        g = new androidx.media3.exoplayer.dash.offline.a_2(1);
    }

    public a_2() {
        this.e = new b_2();
    }

    /**
     * Double-checked creation. The volatile read returns without locking once f is set, and the
     * recheck inside the lock stops two threads from each creating an instance.
     */
    public static a_2 N() {
        if (f != null) {
            return f;
        }
        synchronized (a_2.class) {
            if (f == null) {
                f = new a_2();
            }
        }
        return f;
    }

    public final void O(Runnable runnable) {
        b_2 handlerProvider = this.e;
        Handler existingMainHandler = handlerProvider.g;
        // g is rechecked under the b_2 lock so that concurrent first calls build only one handler.
        // Later posts reuse it.
        if (existingMainHandler == null) {
            Object lock = handlerProvider.e;
            synchronized (lock) {
                existingMainHandler = handlerProvider.g;
                if (existingMainHandler == null) {
                    Handler newMainHandler = b_2.N(Looper.getMainLooper());
                    handlerProvider.g = newMainHandler;
                }
            }
        }
        handlerProvider.g.post(runnable);
    }
}
