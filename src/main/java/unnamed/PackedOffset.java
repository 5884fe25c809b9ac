/*
 * Example: x 3 and y 4 pack as (3L << 32) | 4.
 */
package unnamed;
/** An integer offset, x in the high and y in the low 32 bits. */
public final class PackedOffset {
    public final long packedValue;
    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }
}
