package unnamed;

/** A provider of a layout delegate, with an order and an enabled flag, that can be bound to scope params. */
public abstract class LazyBase {
    public abstract LayoutDelegate getDelegate();

    public abstract int getOrder();

    public abstract boolean isEnabled();

    public abstract LazyBase withScope(ScopeParams scopeParams);
}
