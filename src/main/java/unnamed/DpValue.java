/*
 * NaN prints as Dp.Unspecified; other values get .dp appended, so 16f gives 16.0.dp.
 */
package unnamed;
/** Text of a Dp value, as Compose's Dp prints it. */
public final class DpValue {
    public static String format(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
