/*
 * Example: width 100 and height 50 pack as (100L << 32) | 50.
 */
package unnamed;
/** An integer size, width in the high and height in the low 32 bits. */
public final class PackedSize {
    public final long packedValue;
    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }
}
