/*
 * Wraps a Runnable as a coroutine event-loop DelayedTask scheduled at a timestamp, and runs the
 * wrapped task when the loop fires it.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase.DelayedTask;

public final class DelegatingTask extends DelayedTask {

    public final Runnable task;

    public DelegatingTask(long timestamp, Runnable task) {
        super(timestamp);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    public final String toString() {
        // The wrapped task's own string is appended to the base description.
        return super.toString() + this.task;
    }
}
