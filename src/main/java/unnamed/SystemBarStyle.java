/*
 * Immutable: both scrims are fixed at construction and read through the fields.
 */
package unnamed;
/** A system bar's scrim colours for light and dark themes. */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public SystemBarStyle(int lightScrim, int darkScrim) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
