/*
 * Immutable: the default is fixed when the value is created.
 */
package unnamed;
/** A scoped value: what it gives where no scope provides one is its default. */
public final class ScopedValue {
    public final Object defaultValue;
    public ScopedValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
