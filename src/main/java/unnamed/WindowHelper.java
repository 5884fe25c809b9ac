package unnamed;
import android.view.Window;
import androidx.core.view.WindowCompat;
/** Window settings through AndroidX WindowCompat. */
public final class WindowHelper {
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }
}
