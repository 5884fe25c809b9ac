/*
 * Wraps the size without checks: of(8f) gives a ShapeValue of 8 dp.
 */
package unnamed;
/** Builds shape values. */
public final class ShapeFactory {
    /** A shape value of the given corner size (dp). */
    public static ShapeValue of(float size) {
        return new ShapeValue(size);
    }
}
