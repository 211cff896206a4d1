/*
 * Base for runnable units that record when they were submitted and whether they block.
 */
package app.altenex;

public abstract class Task implements Runnable {
    
    public long submissionTime;
    public boolean blocking;
    
    public Task(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}
