package unnamed;
/** Something that holds a path to draw. */
public interface PathSink {
}
