/*
 * Singleton SetProvider that reports no changes: its added, removed and changed sets are all the
 * Kotlin empty set.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.EmptySet;

public final class EmptySetProvider extends SetProvider {
    public static final EmptySetProvider INSTANCE = new EmptySetProvider();

    @Override
    public final Set getAddedSet() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getRemovedSet() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getChangedSet() {
        return EmptySet.INSTANCE;
    }
}
