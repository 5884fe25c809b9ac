/*
 * Immutable wrapper around a long that packs two float components. It is compared and hashed by
 * the raw bits and printed as a pair of dp values.
 */
package unnamed;

public final class DpOffsetValue {
    public final long packedValue;

    public DpOffsetValue(long j) {
        this.packedValue = j;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof DpOffsetValue) && this.packedValue == ((DpOffsetValue) obj).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        long j = this.packedValue;
        // The upper 32 bits hold the first float and the lower 32 bits the second, each read back
        // with intBitsToFloat. One reserved packed value prints as DpOffset.Unspecified instead.
        if (j != 9205357640488583168L) {
            return "(" + DpValue.format(Float.intBitsToFloat((int) (j >> 32))) + ", " + DpValue.format(Float.intBitsToFloat((int) (j & 4294967295L))) + ")";
        }
        return "DpOffset.Unspecified";
    }
}
