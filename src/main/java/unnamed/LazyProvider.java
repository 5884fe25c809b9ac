/*
 * LazyBase implementation whose layout delegate is built on first use by a lazy initializer that
 * receives this provider. It is always enabled, reports order 3 and returns itself from withScope,
 * whatever scope is passed.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LazyProvider extends LazyBase {
    public final ScopeSource source;
    public final Lazy delegate;

    public LazyProvider(ScopeSource scopeSource) {
        super();
        // getClass() only forces a NullPointerException when the scope source is null.
        scopeSource.getClass();
        this.source = scopeSource;
        // PUBLICATION mode lets several threads run the initializer at the same time, but all of
        // them see the first value that is stored.
        this.delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new IndexedLambda(23, this));
    }

    @Override // unnamed.LazyBase
    public final LayoutDelegate getDelegate() {
        return (LayoutDelegate) this.delegate.getValue();
    }

    @Override // unnamed.LazyBase
    public final int getOrder() {
        return 3;
    }

    @Override // unnamed.LazyBase
    public final boolean isEnabled() {
        return true;
    }

    @Override // unnamed.LazyBase
    public final LazyBase withScope(ScopeParams scopeParams) {
        scopeParams.getClass();
        return this;
    }
}
