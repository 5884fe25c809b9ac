package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** A map under construction in two arrays, keys and values, the first length in use; read-only ones refuse changes. */
public final class BuilderMap {
    public final Object[] keys;
    public final Object[] values;
    public int length;
    public boolean readOnly;

    public BuilderMap(Object[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
        this.length = keys.length;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean isEmpty() {
        return length == 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /** Index of the first entry holding value, or -1. */
    public int indexOfValue(Object value) {
        for (int i = 0; i < length; i++) {
            if (Objects.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the entry at index, moving the later ones down. */
    public void removeAt(int index) {
        checkMutable();
        length--;
        System.arraycopy(keys, index + 1, keys, index, length - index);
        System.arraycopy(values, index + 1, values, index, length - index);
        keys[length] = values[length] = null;
    }

    public void clear() {
        checkMutable();
        Arrays.fill(keys, 0, length, null);
        Arrays.fill(values, 0, length, null);
        length = 0;
    }
}
