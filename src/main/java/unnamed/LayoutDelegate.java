/*
 * Holds its source unchanged; IndexedLambda builds a new one on each call.
 */
package unnamed;
/** The delegate built from a source. */
public final class LayoutDelegate {
    public final ScopeSource source;
    public LayoutDelegate(ScopeSource source) {
        this.source = source;
    }
}
