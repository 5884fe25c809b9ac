package unnamed;

/** The delegate a LazyProvider builds from its source. */
public final class LayoutDelegate {
    public final ScopeSource source;

    public LayoutDelegate(ScopeSource source) {
        this.source = source;
    }
}
