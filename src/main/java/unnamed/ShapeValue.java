/*
 * Immutable: the size is fixed at construction and read through its field.
 */
package unnamed;
/** A rounded-corner shape value: its corner size in dp. */
public final class ShapeValue {
    public final float size;
    public ShapeValue(float size) {
        this.size = size;
    }
}
