package unnamed;
/** What a LazyProvider's delegate is built from. */
public interface ScopeSource {
}
