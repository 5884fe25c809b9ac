/*
 * Keeps the given raw list as it is, without checking its contents.
 */
package unnamed;
import java.util.List;
/** A record of values read by index. */
public final class WorkRecord {
    public final List values;
    public WorkRecord(List values) {
        this.values = values;
    }
}
