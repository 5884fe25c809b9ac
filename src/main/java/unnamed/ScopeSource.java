package unnamed;

/** The source a LazyProvider builds its delegate from. */
public interface ScopeSource {
}
