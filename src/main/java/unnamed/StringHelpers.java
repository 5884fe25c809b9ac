/*
 * Changes sb in place: "f(" with "x" and ')' returns f(x).
 */
package unnamed;
/** String helpers. */
public final class StringHelpers {
    public static String appendAndClose(StringBuilder sb, String text, char close) {
        return sb.append(text).append(close).toString();
    }
}
