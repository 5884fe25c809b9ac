package unnamed;
/** A value built on first use: wraps Kotlin's own Lazy. */
public final class LazyValue {
    public final kotlin.Lazy lazy;
    public LazyValue(kotlin.Lazy lazy) {
        this.lazy = lazy;
    }
    public Object getValue() {
        return lazy.getValue();
    }
}
