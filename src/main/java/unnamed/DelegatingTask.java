package unnamed;

/**
 * Delayed task that forwards run to the wrapped task. toString appends the wrapped task.
 */
public final class DelegatingTask extends DelayedTask {

    public final RunnableTask task;

    public DelegatingTask(long timestamp, RunnableTask task) {
        super(timestamp);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    public final String toString() {
        return super.toString() + this.task;
    }
}
