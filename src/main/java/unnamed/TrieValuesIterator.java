package unnamed;

import java.util.Iterator;

/**
 * Iterator over a TrieMapBuilder's values; remove removes the entry from the builder. The path
 * levels are taken for the trie walk, which the builder's own iterator does here.
 */
public final class TrieValuesIterator implements Iterator {
    private final Iterator values;

    public TrieValuesIterator(TrieMapBuilder builder, TrieNodeIterator[] path) {
        this.values = builder.values().iterator();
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
