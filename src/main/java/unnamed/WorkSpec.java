package unnamed;
/** A work description (a marker). */
public class WorkSpec {
}
