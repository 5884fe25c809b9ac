/*
 * Replaces the deprecated flag path with the window's insets controller.
 */
package unnamed;
import android.view.Window;
import android.view.WindowInsetsController;
/** From API 30: light status-bar icons through the platform WindowInsetsController. */
public class InsetsControllerApi30 extends InsetsControllerApi26 {
    public InsetsControllerApi30(Window window) {
        super(window);
    }
    @Override
    public void setLightStatusBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        // The mask limits the change to that one bit: false passes 0 with the flag as mask,
        // clearing only the light-icon setting.
        window.getInsetsController().setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
