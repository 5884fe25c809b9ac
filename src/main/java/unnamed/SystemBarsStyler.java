/*
 * Makes window content draw edge to edge and colors both system bars from the given styles. It
 * then turns on light status bar icons when the status bar is not dark, using the insets
 * controller class that matches the running API level.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import androidx.core.view.WindowCompat;

public final class SystemBarsStyler extends BaseActivityHelper {
    @Override // unnamed.BaseActivityHelper
    public void applySystemBars(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarIsDark ? statusBarStyle.darkScrim : statusBarStyle.lightScrim);
        // The navigation bar always takes the dark scrim, whatever navigationBarIsDark says.
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        // API 35 and up, 30 and up, 26 and up, and older devices each get their own controller
        // variant.
        int i = Build.VERSION.SDK_INT;
        (i >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new InsetsControllerApi35(window) : i >= Build.VERSION_CODES.R ? new InsetsControllerApi30(window) : i >= Build.VERSION_CODES.O ? new InsetsControllerApi26(window) : new InsetsControllerBase(window)).setLightStatusBars(!statusBarIsDark);
    }
}
