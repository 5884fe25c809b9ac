package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator over a BuilderMap's values (kind 2) or keys (other kinds); remove drops the last entry returned. */
public final class BuilderMapIterator implements Iterator {
    public final BuilderMap map;
    public final int kind;
    private int index;
    private int last = -1;

    public BuilderMapIterator(BuilderMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    public boolean hasNext() {
        return index < map.length;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        last = index++;
        return (kind == 2 ? map.values : map.keys)[last];
    }

    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        map.removeAt(last);
        index = last;
        last = -1;
    }
}
