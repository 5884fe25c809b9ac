package unnamed;

/** A scope; StateHolderScope's supertype. */
public interface ScopeBase {
}
