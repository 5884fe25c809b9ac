/*
 * velocity is a DoubleAdder, so several threads can add to it. lastFrameTime starts at
 * Long.MIN_VALUE, below any real time, and current starts at the initial value.
 */
package unnamed;
import java.util.concurrent.atomic.DoubleAdder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
/** An animated value's current value, velocity and last frame time. */
public final class ResetState {
    public final DoubleAdder velocity = new DoubleAdder();
    public long lastFrameTime = Long.MIN_VALUE;
    public final MutableStateFlow current;
    public ResetState(Object initial) {
        current = StateFlowKt.MutableStateFlow(initial);
    }
}
