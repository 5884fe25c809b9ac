/*
 * Subclasses style both system bars on the given window and view; the two flags say whether each
 * bar is dark.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** Base of the activity helpers: applies the system bar styles to a window. */
public abstract class BaseActivityHelper {
    public abstract void applySystemBars(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);
}
