/*
 * A no-argument function that builds a new LayoutDelegate from its owner's source on every call;
 * owner must be a LazyProvider, or invoke throws ClassCastException.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/** A lambda whose index names its body; 23 builds a LazyProvider's delegate. */
public final class IndexedLambda extends Lambda implements Function0 {
    public final Object owner;
    public IndexedLambda(int index, Object owner) {
        super(0);
        this.owner = owner;
    }
    public Object invoke() {
        return new LayoutDelegate(((LazyProvider) owner).source);
    }
}
