/*
 * Subclasses supply each of the three sets through its own getter.
 */
package unnamed;
import java.util.Set;
/** Gives the added, removed and changed sets. */
public abstract class SetProvider {
    public abstract Set getAddedSet();
    public abstract Set getRemovedSet();
    public abstract Set getChangedSet();
}
