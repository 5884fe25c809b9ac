/*
 * A single method maps a spec and a record to a value.
 */
package unnamed;
/** Reads a record's value for a work spec. */
public interface WorkLogging {
    Object getValue(WorkSpec workSpec, Object record);
}
