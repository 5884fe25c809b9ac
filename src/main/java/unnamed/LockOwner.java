package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/** Owner of a file that runs a suspending block while holding a shared lock on it. */
public final class LockOwner {
    public final File file;

    public LockOwner(File file) {
        this.file = file;
    }

    /**
     * A suspend function in compiled form: block is a suspend (StreamHolder) -> R, run while the
     * file is locked; returns its result, or COROUTINE_SUSPENDED while the block is suspended.
     * Called again with its own FileLockContinuation (sign bit of label set) once the block
     * resumes; the lock is held until the block ends.
     */
    public Object runLocked(Object block, ContinuationImpl completion) {
        FileLockContinuation c;
        if (completion instanceof FileLockContinuation && (((FileLockContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (FileLockContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new FileLockContinuation(this, completion);
        }
        Object result = c.result;
        boolean suspended = false;
        try {
            if (c.label == 0) {
                c.input = new FileInputStream(file);
                c.lock = c.input.getChannel().lock(0, Long.MAX_VALUE, true);
                c.locked = true;
                c.streamHolder = new StreamHolder(c.input);
                c.label = 1;
                result = ((Function2) block).invoke(c.streamHolder, c);
                suspended = result == IntrinsicsKt.getCOROUTINE_SUSPENDED();
            } else {
                ResultUtils.throwOnFailure(result);
            }
            return result;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            if (!suspended && c.input != null) {
                // Closing the stream releases the lock.
                try {
                    c.input.close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                c.locked = false;
            }
        }
    }
}
