package unnamed;

import java.util.Set;

/** Gives the sets of added, removed and changed items. */
public abstract class SetProvider {
    public abstract Set getAddedSet();

    public abstract Set getRemovedSet();

    public abstract Set getChangedSet();
}
