package unnamed;

import java.util.Set;

/**
 * Shared instance. Every query returns the same empty set.
 */
public final class EmptySetProvider extends SetProvider {
    public static final EmptySetProvider INSTANCE = new EmptySetProvider();

    @Override
    public final Set getAddedSet() {
        return EmptySetHolder.INSTANCE;
    }

    @Override
    public final Set getRemovedSet() {
        return EmptySetHolder.INSTANCE;
    }

    @Override
    public final Set getChangedSet() {
        return EmptySetHolder.INSTANCE;
    }
}
