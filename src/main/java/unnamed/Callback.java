package unnamed;

/** A callback with nothing to call: its implementations keep Object's behaviour. */
public interface Callback {
}
