package unnamed;
import com.solmetro.durgapuja.MainActivity;
/** Composes MainActivity's own content with the given composer. */
public final class ActivityScreen {
    public static void render(MainActivity activity, ScreenState state, ComposerHandle handle, int changed) {
        activity.MainContent(handle.composer, changed);
    }
}
