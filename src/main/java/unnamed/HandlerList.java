package unnamed;
/** A state's list of handlers. */
public class HandlerList {
}
