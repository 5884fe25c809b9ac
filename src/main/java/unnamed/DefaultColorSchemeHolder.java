/*
 * Holds a shared ScopedValue whose default is the ColorScheme singleton.
 */
package unnamed;

public abstract class DefaultColorSchemeHolder {
    public static final ScopedValue defaultColorScheme = new ScopedValue(ColorScheme.INSTANCE);
}
