/*
 * mapPosition takes a packed position and returns it in this source's coordinates.
 */
package unnamed;
/** A position source that maps a packed position into its own coordinates. */
public interface PositionMapper extends PositionSource {
    long mapPosition(long position);
}
