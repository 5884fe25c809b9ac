package unnamed;
/** Something holding a state. */
public interface StateSource {
}
