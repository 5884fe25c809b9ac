/*
 * Holds an animated value's state, a running flag that starts false, and a target flow that starts
 * at the initial value. apply only runs the converter and changes no state.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
/** Owner of an animated value; apply converts a value given to it. */
public final class ResetOwner {
    public final ResetState state;
    public final MutableStateFlow running = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow target;
    public final Function1 converter;
    public ResetOwner(Object initial, Function1 converter) {
        state = new ResetState(initial);
        target = StateFlowKt.MutableStateFlow(initial);
        this.converter = converter;
    }
    public static Object apply(ResetOwner owner, Object value) {
        return owner.converter.invoke(value);
    }
}
