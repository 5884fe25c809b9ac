/*
 * Holds a shared ScopedValue whose default is the SpacingScale singleton.
 */
package unnamed;

public abstract class DefaultSpacingHolder {
    public static final ScopedValue defaultSpacing = new ScopedValue(SpacingScale.INSTANCE);
}
