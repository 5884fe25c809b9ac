package unnamed;

/** Parameters of a scope. */
public class ScopeParams {
}
