package unnamed;

/** Reads the value a record holds for a work spec. */
public interface WorkLogging {
    Object getValue(WorkSpec workSpec, Object record);
}
