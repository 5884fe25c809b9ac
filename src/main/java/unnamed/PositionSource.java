package unnamed;
/** Something that has a position. */
public interface PositionSource {
}
