package unnamed;

/** A unit of work's description; a marker here. */
public class WorkSpec {
}
