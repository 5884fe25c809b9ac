/*
 * Renders by passing the composer and change mask straight through to the activity's MainContent
 * composable.
 */
package unnamed;
import androidx.compose.runtime.Composer;
import com.solmetro.durgapuja.MainActivity;
/** Composes MainActivity's own content with the given composer. */
public final class ActivityScreen {
    public static void render(MainActivity activity, ScreenState state, Composer composer, int changed) {
        activity.MainContent(composer, changed);
    }
}
