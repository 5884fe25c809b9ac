package unnamed;

import kotlin.Lazy;

/** A value built on first use: Kotlin's own Lazy. */
public final class LazyValue {
    public final Lazy lazy;

    public LazyValue(Lazy lazy) {
        this.lazy = lazy;
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
