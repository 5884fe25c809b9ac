package unnamed;
/** Kotlin's own SuspendLambda; create binds a fresh copy to a continuation. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation {
    public SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
    public abstract Continuation create(Continuation completion);
}
