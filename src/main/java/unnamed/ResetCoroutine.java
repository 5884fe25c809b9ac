/*
 * Suspending lambda that resets a ResetOwner to a given value. It clears velocity tracking, marks
 * the owner as not running, and sets both current and target to the value transformed by
 * ResetOwner.apply. create copies the captured owner and value into a fresh instance, which invoke
 * then runs once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ResetCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final ResetOwner owner;
    public final Object value;

    public ResetCoroutine(ResetOwner resetOwner, Object obj, Continuation continuation) {
        super(1, continuation);
        this.owner = resetOwner;
        this.value = obj;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResetCoroutine(this.owner, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ResetCoroutine resetCoroutine = (ResetCoroutine) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend has no suspension point and returns Unit every time, so its result can be
        // discarded.
        resetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        ResetOwner resetOwner = this.owner;
        ResetState resetState = resetOwner.state;
        resetState.velocity.reset();
        resetState.lastFrameTime = Long.MIN_VALUE;
        resetOwner.running.setValue(Boolean.FALSE);
        Object value = this.value;
        // apply runs once and its result is shared, so current and target hold the same object.
        Object apply = ResetOwner.apply(resetOwner, value);
        resetState.current.setValue(apply);
        resetOwner.target.setValue(apply);
        return Unit.INSTANCE;
    }
}
