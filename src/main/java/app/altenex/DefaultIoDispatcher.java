/*
 * Dispatches blocks to the scheduler held by e_2.w, always passing true as the first boolean; the
 * two dispatch methods differ only in the second boolean. Asking for parallelism at or above k_2.d
 * returns this instance unchanged.
 */
package app.altenex;

import app.coroutines2.r_2;

import wd.a_2;

import xc.i_2;

import app.altenex.e_2;
import app.altenex.k_2;

public final class DefaultIoDispatcher extends r_2 {
    public static final DefaultIoDispatcher INSTANCE = new DefaultIoDispatcher();
    
    @Override
    public void e(i_2 context, Runnable block) {
        e_2.w.scheduler.b(block, true, false);
    }
    
    @Override
    public void s(i_2 context, Runnable block) {
        e_2.w.scheduler.b(block, true, true);
    }
    
    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
    
    @Override
    public r_2 x(int parallelism) {
        a_2.a(parallelism);
        if (parallelism >= k_2.d) return this;
        return super.x(parallelism);
    }
}
