/*
 * Presents a parallelism-limited view of DefaultIoDispatcher as an Executor, forwarding both
 * dispatch methods and execute to it. The limit is a_2.j applied to the larger of 64 and s_2.a,
 * the value 12 and a key string.
 */
package app.altenex;

import java.util.concurrent.Executor;

import app.coroutines2.n0_2;
import app.coroutines2.r_2;

import wd.a_2;
import wd.s_2;

import xc.i_2;
import xc.j_2;

public final class IoDispatcher extends n0_2 implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final r_2 dispatcher = DefaultIoDispatcher.INSTANCE.x(
            a_2.j(
                    Math.max(64, s_2.a),
                    12,
                    "kotlinx.coroutines.io.parallelism"
            )
    );
    
    @Override
    public void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }
    
    @Override
    public void e(i_2 context, Runnable block) {
        dispatcher.e(context, block);
    }
    
    @Override
    public void execute(Runnable command) {
        // execute has no context of its own, so j_2.t is passed as the context.
        e(j_2.t, command);
    }
    
    @Override
    public void s(i_2 context, Runnable block) {
        dispatcher.s(context, block);
    }
    
    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
