package unnamed;

/** A task that can be run: a Runnable. */
public interface RunnableTask extends Runnable {
}
