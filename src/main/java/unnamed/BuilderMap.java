/*
 * Keeps keys and values in parallel arrays, with only slots below length in use. Removal shifts
 * later entries down, clear just resets length, and every change passes checkMutable first.
 */
package unnamed;
import java.util.Objects;
/** A map in two arrays whose first length entries are in use; a read-only one refuses changes. */
public final class BuilderMap {
    public final Object[] keys, values;
    public int length;
    public boolean readOnly;
    /**
     * All slots start in use, so values must be at least as long as keys.
     */
    public BuilderMap(Object[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
        length = keys.length;
    }
    public void checkMutable() {
        if (readOnly) throw new UnsupportedOperationException();
    }
    public boolean isEmpty() {
        return length == 0;
    }
    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }
    public int indexOfValue(Object value) {
        for (int i = 0; i < length; i++) if (Objects.equals(values[i], value)) return i;
        return -1;
    }
    public void removeAt(int index) {
        checkMutable();
        // Shifts the entries after index down by one. With length 3, removeAt(0) makes length 2
        // and copies slots 1 and 2 into 0 and 1.
        length--;
        System.arraycopy(keys, index + 1, keys, index, length - index);
        System.arraycopy(values, index + 1, values, index, length - index);
    }
    public void clear() {
        checkMutable();
        length = 0;
    }
}
