/*
 * Walks the map's values in slot order, reading length on each hasNext, so removals shorten the
 * walk.
 */
package unnamed;
import java.util.Iterator;
/** Iterates a BuilderMap's values (kind 2); remove drops the last entry returned. */
public final class BuilderMapIterator implements Iterator {
    private final BuilderMap map;
    private int index;
    public BuilderMapIterator(BuilderMap map, int kind) {
        this.map = map;
    }
    public boolean hasNext() {
        return index < map.length;
    }
    public Object next() {
        return map.values[index++];
    }
    public void remove() {
        // Steps back first, so the entry that slides into the freed slot is returned next: after
        // next gives a from [a, b, c], remove leaves [b, c] and next gives b.
        map.removeAt(--index);
    }
}
