package unnamed;
import androidx.compose.runtime.Composer;
/** The Compose composer a composable call runs with. */
public final class ComposerHandle {
    public final Composer composer;
    public ComposerHandle(Composer composer) {
        this.composer = composer;
    }
}
