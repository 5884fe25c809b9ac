/*
 * Subclasses supply all four members; withScope gives a LazyBase for the given scope parameters.
 */
package unnamed;
/** Gives a layout delegate, an order and an enabled flag; can be bound to scope params. */
public abstract class LazyBase {
    public abstract LayoutDelegate getDelegate();
    public abstract int getOrder();
    public abstract boolean isEnabled();
    public abstract LazyBase withScope(ScopeParams scopeParams);
}
