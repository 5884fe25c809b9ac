/*
 * One shared instance; the private constructor allows no other.
 */
package unnamed;
/** The shared spacing scale. */
public final class SpacingScale {
    public static final SpacingScale INSTANCE = new SpacingScale();
    private SpacingScale() {
    }
}
