/*
 * Runs the block as a state machine kept in FileLockContinuation. Label 0 opens the file, takes
 * the lock and calls the block; any later label rethrows or returns the stored result. While the
 * block is suspended, the stream and its lock stay open.
 */
package unnamed;
import java.io.*;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
/** Runs a suspend block (StreamHolder) -> R over a file under a shared lock; a resumed call finishes it. */
public final class LockOwner {
    public final File file;
    public LockOwner(File file) {
        this.file = file;
    }
    public Object runLocked(Object block, ContinuationImpl completion) {
        FileLockContinuation c;
        // A negative label marks a resumed call; subtracting MIN_VALUE clears the sign bit, so
        // MIN_VALUE + 1 becomes 1.
        if (completion instanceof FileLockContinuation && ((FileLockContinuation) completion).label < 0) {
            c = (FileLockContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new FileLockContinuation(this, completion);
        }
        Object result = c.result;
        try {
            if (c.label == 0) {
                c.input = new FileInputStream(file);
                // Shared lock over the whole file, from byte 0 for Long.MAX_VALUE bytes, so other
                // shared holders may read alongside.
                c.lock = c.input.getChannel().lock(0, Long.MAX_VALUE, true);
                c.locked = true;
                c.streamHolder = new StreamHolder(c.input);
                c.label = 1;
                result = ((Function2) block).invoke(c.streamHolder, c);
            } else {
                ResultKt.throwOnFailure(result);
            }
            return result;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Skipped while the block is suspended, so the lock is held across suspension and let
            // go by the call that finishes.
            if (c.input != null && result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                c.locked = false;
                kotlin.io.CloseableKt.closeFinally(c.input, null); // releases the lock
            }
        }
    }
}
