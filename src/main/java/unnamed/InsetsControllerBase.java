/*
 * Keeps the window for subclasses and reads the decor view's current flags, so only the
 * light-status-bar bit changes.
 */
package unnamed;
import android.view.View;
import android.view.Window;
/** Sets light or dark status-bar icons through the decor view's system UI flags. */
public class InsetsControllerBase {
    protected final Window window;
    public InsetsControllerBase(Window window) {
        this.window = window;
    }
    @SuppressWarnings("deprecation")
    public void setLightStatusBars(boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Light ORs the bit in and dark ANDs it out; every other flag already set is kept as it
        // was.
        decor.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }
}
