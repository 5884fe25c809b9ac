/*
 * Adds nothing, so on these levels the base class's system UI flag is used.
 */
package unnamed;
import android.view.Window;
/** The status-bar part on API 26 to 29: the same system UI flag as the base. */
public class InsetsControllerApi26 extends InsetsControllerBase {
    public InsetsControllerApi26(Window window) {
        super(window);
    }
}
