package unnamed;
/** A job's state: active or not, and its handler list or null. */
public interface StateSnapshot {
    boolean isActive();
    HandlerList getList();
}
