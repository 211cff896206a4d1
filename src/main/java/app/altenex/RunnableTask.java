/*
 * Wraps a Runnable as a Task whose run simply calls the wrapped block.
 */
package app.altenex;

import app.coroutines2.x_2;

public final class RunnableTask extends Task {
    public final Runnable block;
    
    public RunnableTask(Runnable block, long factor, boolean blocking) {
        // The factor argument is stored as Task's submissionTime and also appears in toString.
        super(factor, blocking);
        this.block = block;
    }

    @Override
    public void run() {
        this.block.run();
    }
    
    @Override
    public String toString() {
        return "Task["
                + this.block.getClass().getSimpleName()
                + '@' + x_2.j(this.block)
                + ", " + submissionTime + ", "
                + (this.blocking ? "Blocking" : "Non-blocking") + ']';
    }
    
}
