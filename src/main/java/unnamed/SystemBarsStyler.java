package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import androidx.core.view.WindowCompat;

public final class SystemBarsStyler extends BaseActivityHelper {
    @Override // unnamed.BaseActivityHelper
    public void applySystemBars(SystemBarStyle systemBarStyle, SystemBarStyle systemBarStyle2, Window window, View view, boolean z, boolean z2) {
        systemBarStyle.getClass();
        systemBarStyle2.getClass();
        window.getClass();
        view.getClass();
        // Content is drawn behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(z ? systemBarStyle.darkScrim : systemBarStyle.lightScrim);
        window.setNavigationBarColor(systemBarStyle2.darkScrim);
        // Picks the insets controller by API level: 35 and up, 30 and up, 26 and up, then a base
        // version.
        int i = Build.VERSION.SDK_INT;
        (i >= 35 ? new InsetsControllerApi35(window) : i >= 30 ? new InsetsControllerApi30(window) : i >= 26 ? new InsetsControllerApi26(window) : new InsetsControllerBase(window)).setLightStatusBars(!z);
    }
}
