package unnamed;
/** A video's state. */
public class VideoState {
}
