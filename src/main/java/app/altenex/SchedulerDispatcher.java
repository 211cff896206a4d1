/*
 * Forwards both dispatch methods to c_2.d with the scheduler field, differing only in the int
 * passed: 6 versus 2.
 */
package app.altenex;

import app.coroutines2.n0_2;

import xc.i_2;

import app.altenex.c_2;

public abstract class SchedulerDispatcher extends n0_2 {
    
    public c_2 scheduler;
    
    @Override
    public void e(i_2 context, Runnable block) {
        c_2.d(scheduler, block, 6);
    }
    
    @Override
    public void s(i_2 context, Runnable block) {
        c_2.d(scheduler, block, 2);
    }
}
