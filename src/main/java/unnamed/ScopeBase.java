package unnamed;
/** A scope. */
public interface ScopeBase {
}
