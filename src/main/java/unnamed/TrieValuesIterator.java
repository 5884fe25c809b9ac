/*
 * Delegates every call to the HashMap's values iterator. remove deletes that entry from the
 * builder, and a change made to the builder outside this iterator can make the next call throw
 * ConcurrentModificationException.
 */
package unnamed;
import java.util.Iterator;
/** Iterates a TrieMapBuilder's values; remove goes to the builder. */
public final class TrieValuesIterator implements Iterator {
    private final Iterator values;
    public TrieValuesIterator(TrieMapBuilder builder, TrieNodeIterator[] path) {
        values = builder.values().iterator();
    }
    public boolean hasNext() {
        return values.hasNext();
    }
    public Object next() {
        return values.next();
    }
    public void remove() {
        values.remove();
    }
}
