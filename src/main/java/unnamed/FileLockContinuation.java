/*
 * Continuation frame for a suspending LockOwner.runLocked call. It keeps the input stream, lock,
 * stream holder and locked flag that must survive a suspension.
 */
package unnamed;

import java.io.FileInputStream;
import java.nio.channels.FileLock;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileLockContinuation extends ContinuationImpl {
    public FileInputStream input;
    public boolean locked;
    public FileLock lock;
    public StreamHolder streamHolder;
    public final LockOwner owner;
    public Object result;
    public int label;

    public FileLockContinuation(LockOwner lockOwner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = lockOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, and runLocked is
        // re-entered with this same frame so it can continue from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runLocked(null, this);
    }
}
