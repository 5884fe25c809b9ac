package unnamed;

import java.io.FileInputStream;

/** Holds the stream of a locked file for the block that reads it. */
public final class StreamHolder {
    public final FileInputStream stream;

    public StreamHolder(FileInputStream stream) {
        this.stream = stream;
    }
}
