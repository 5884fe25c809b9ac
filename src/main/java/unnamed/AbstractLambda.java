package unnamed;

import kotlin.jvm.internal.Lambda;

/** A lambda of the given arity: Kotlin's own Lambda. */
public abstract class AbstractLambda extends Lambda<Object> {
    public AbstractLambda(int arity) {
        super(arity);
    }
}
