/*
 * update receives each new position in packed long form.
 */
package unnamed;
/** Takes a new packed position. */
public interface PositionTarget {
    void update(long position);
}
