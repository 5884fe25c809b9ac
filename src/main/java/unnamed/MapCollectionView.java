/*
 * Mutable values view over a map, whose backing type is chosen by kind. Reads such as contains,
 * size and iteration go straight to the backing map, clear empties it, and removals through the
 * view delete map entries. Adding throws UnsupportedOperationException, except that addAll with an
 * empty collection on the trie kind returns false.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMutableCollection;

public final class MapCollectionView extends AbstractCollection implements Collection, KMutableCollection {

    /**
     * Kind 0 means the source is a BuilderMap and any other kind a TrieMapBuilder; a source of the
     * wrong type fails its cast with ClassCastException.
     */
    public final int kind;
    public final Object source;

    public MapCollectionView(int i, Object obj) {
        super();
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final boolean add(Object obj) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        switch (kind) {
            case 0:
                // A null collection fails here with NullPointerException before the
                // unsupported-operation error is thrown.
                collection.getClass();
                throw new UnsupportedOperationException();
            default:
                // AbstractCollection.addAll calls add for each element, so a non-empty collection
                // throws and an empty one returns false.
                return super.addAll(collection);
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ((BuilderMap) this.source).clear();
                return;
            default:
                ((TrieMapBuilder) this.source).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (kind) {
            case 0:
                // Membership is tested against the map's values, not its keys.
                return ((BuilderMap) this.source).containsValue(obj);
            default:
                return ((TrieMapBuilder) this.source).containsValue(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 0:
                return ((BuilderMap) this.source).isEmpty();
            default:
                // AbstractCollection answers this by testing size() == 0.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        Object obj = this.source;
        switch (kind) {
            case 0:
                ((BuilderMap) obj).getClass();
                return new BuilderMapIterator((BuilderMap) obj, 2);
            default:
                TrieMapBuilder builder = (TrieMapBuilder) obj;
                TrieNodeIterator[] iterators = new TrieNodeIterator[8];
                for (int i = 0; i < 8; i++) {
                    iterators[i] = new ValueNodeIterator(2);
                }
                return new TrieValuesIterator(builder, iterators);
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (kind) {
            case 0:
                BuilderMap map = (BuilderMap) this.source;
                // The mutability check runs before the lookup, so it applies even when the value
                // is absent.
                map.checkMutable();
                // A negative index means no entry holds the value. Otherwise only the entry at the
                // found index is removed, even if several keys share the value.
                int j = map.indexOfValue(obj);
                if (j < 0) {
                    return false;
                }
                map.removeAt(j);
                return true;
            default:
                // The base remove finds the first equal element through the iterator and removes
                // it with the iterator's remove.
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 0:
                collection.getClass();
                ((BuilderMap) this.source).checkMutable();
                // The base removeAll walks the iterator and removes matching values one at a time.
                return super.removeAll(collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 0:
                collection.getClass();
                ((BuilderMap) this.source).checkMutable();
                return super.retainAll(collection);
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                // Size counts map entries, so a value stored under several keys is counted once
                // for each key.
                return ((BuilderMap) this.source).length;
            default:
                return ((TrieMapBuilder) this.source).size();
        }
    }
}
