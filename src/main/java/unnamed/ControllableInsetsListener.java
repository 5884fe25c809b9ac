/*
 * On each callback, records whether the system lets the app control the keyboard insets, in an
 * AtomicBoolean other threads can read.
 */
package unnamed;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import java.util.concurrent.atomic.AtomicBoolean;
/** Sets the flag to whether the keyboard's insets are controllable. */
public final class ControllableInsetsListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    private final AtomicBoolean imeControllable;
    public ControllableInsetsListener(AtomicBoolean imeControllable) {
        this.imeControllable = imeControllable;
    }
    @Override
    public void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // Tests only the keyboard bit: any mask containing ime() sets true, and every other mask
        // sets false.
        imeControllable.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
