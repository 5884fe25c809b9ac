/*
 * Job-state marker for the coroutines Incomplete interface that has no handler list and carries
 * only whether it is active.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final NodeList getList() {
        // Null because this state holds no node list.
        return null;
    }

    public final String toString() {
        // The label is "Active" when the flag is set and "New" otherwise.
        return StringHelpers.appendAndClose(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }
}
