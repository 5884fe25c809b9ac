package unnamed;

/** String building helpers. */
public final class StringHelpers {
    /** Appends text and then the closing char, and returns the whole string. */
    public static String appendAndClose(StringBuilder sb, String text, char close) {
        return sb.append(text).append(close).toString();
    }
}
