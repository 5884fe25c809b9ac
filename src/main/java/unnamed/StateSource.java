package unnamed;

/** Something that holds a state; AbstractStateHolder's supertype. */
public interface StateSource {
}
