package unnamed;

/** A job's state: whether it is active, and its handler list (null when it has none). */
public interface StateSnapshot {
    boolean isActive();

    HandlerList getList();
}
