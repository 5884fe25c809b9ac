package unnamed;

/**
 * State that has no handler list, so getList is always null. toString gives "Empty{Active}" or
 * "Empty{New}".
 */
public final class EmptyState implements StateSnapshot {
    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override // unnamed.StateSnapshot
    public final boolean isActive() {
        return this.active;
    }

    @Override // unnamed.StateSnapshot
    public final HandlerList getList() {
        return null;
    }

    public final String toString() {
        return StringHelpers.appendAndClose(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }
}
