package unnamed;

/** The state a video holder keeps. */
public class VideoState {
}
