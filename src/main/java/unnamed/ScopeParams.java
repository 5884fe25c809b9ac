package unnamed;
/** A scope's parameters. */
public class ScopeParams {
}
