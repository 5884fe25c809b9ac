/*
 * Wraps the stream LockOwner opened and locked; LockOwner closes it, not this holder.
 */
package unnamed;
import java.io.FileInputStream;
/** Holds a locked file's stream. */
public final class StreamHolder {
    public final FileInputStream stream;
    public StreamHolder(FileInputStream stream) {
        this.stream = stream;
    }
}
