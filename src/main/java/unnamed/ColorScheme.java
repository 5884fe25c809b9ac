/*
 * One shared instance; the private constructor allows no other.
 */
package unnamed;
/** The shared colour scheme. */
public final class ColorScheme {
    public static final ColorScheme INSTANCE = new ColorScheme();
    private ColorScheme() {
    }
}
