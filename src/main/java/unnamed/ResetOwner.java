package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Owner of an animated value: its state, whether it runs, its target, and how a given value is converted. */
public final class ResetOwner {
    public final ResetState state;
    public final MutableStateFlow running = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow target;
    public final Function1 converter;

    public ResetOwner(Object initial, Function1 converter) {
        this.state = new ResetState(initial);
        this.target = StateFlowKt.MutableStateFlow(initial);
        this.converter = converter;
    }

    /** The value as the owner holds it, through its converter (e.g. clamped to bounds). */
    public static Object apply(ResetOwner owner, Object value) {
        return owner.converter.invoke(value);
    }
}
