/*
 * Shows and hides the soft keyboard for a view, preferring the view's window insets controller and
 * falling back to ImeHost when there is none. hideIme registers a ControllableInsetsListener that
 * shares a flag with it, may hide the keyboard through InputMethodManager, then unregisters the
 * listener and asks the controller to hide the IME inset. showIme asks the controller to show the
 * IME and then runs the base implementation. The controller paths run only after the view field
 * has been set.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController extends ImeHost {
    public View view;

    @Override // unnamed.ImeHost
    public final void hideIme() {
        WindowInsetsController windowInsetsController;
        View view = this.view;
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        } else {
            windowInsetsController = null;
        }
        // With no view or no controller, hiding is left entirely to ImeHost.
        if (windowInsetsController == null) {
            super.hideIme();
            return;
        }
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        ControllableInsetsListener listener = new ControllableInsetsListener(atomicBoolean);
        windowInsetsController.addOnControllableInsetsChangedListener(listener);
        // If the flag shared with the listener is still false once registration returns, the
        // keyboard is hidden directly through InputMethodManager using the view's window token.
        if (!atomicBoolean.get() && view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        windowInsetsController.removeOnControllableInsetsChangedListener(listener);
        windowInsetsController.hide(WindowInsets.Type.ime());
    }

    @Override // unnamed.ImeHost
    public final void showIme() {
        WindowInsetsController windowInsetsController;
        View view = this.view;
        if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
        }
        if (view != null) {
            windowInsetsController = view.getWindowInsetsController();
        } else {
            windowInsetsController = null;
        }
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsets.Type.ime());
        }
        // This base call runs on every showIme, whether or not a controller was found.
        super.showIme();
    }

    public ImeController(int i, Object obj) {
        super(i, obj);
    }
}
