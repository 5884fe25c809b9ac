/*
 * Adds nothing; behaviour is inherited unchanged from InsetsControllerApi30.
 */
package unnamed;
import android.view.Window;
/** From API 35: as on API 30. */
public class InsetsControllerApi35 extends InsetsControllerApi30 {
    public InsetsControllerApi35(Window window) {
        super(window);
    }
}
