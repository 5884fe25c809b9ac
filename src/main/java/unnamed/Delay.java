/*
 * Posts the action on the main looper after the delay, inside a DisposableEffect keyed on the
 * spec. Leaving composition, or receiving a different spec, removes the pending post, so the old
 * action does not run afterwards.
 */
package unnamed;
import android.os.Handler;
import android.os.Looper;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
/** A composable effect that runs an action once the spec's delay has passed while it stays composed. */
public final class Delay {
    public static void render(Function0 action, ContentSpec spec, Composer composer, int changed) {
        // A new spec disposes the old effect, which removes its post, and then schedules a fresh
        // wait.
        EffectsKt.DisposableEffect(spec, scope -> {
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable run = action::invoke;
            handler.postDelayed(run, spec.delayMillis);
            return (DisposableEffectResult) () -> handler.removeCallbacks(run);
        }, composer, 0);
    }
}
