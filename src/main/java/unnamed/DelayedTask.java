package unnamed;
/** A task due at a time in nanoseconds. */
public abstract class DelayedTask implements Runnable {
    public final long nanoTime;
    public DelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
    }
    public String toString() {
        return "Delayed[nanos=" + nanoTime + ']';
    }
}
