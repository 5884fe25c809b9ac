package unnamed;
/** A callback with no members. */
public interface Callback {
}
