package unnamed;

/** The list of handlers a state may hold. */
public class HandlerList {
}
