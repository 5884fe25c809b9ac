/*
 * Looks up the input method service through the view's context on every call. The constructor
 * needs a View and throws ClassCastException for anything else.
 */
package unnamed;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
/** Hides and shows the soft keyboard for a view through InputMethodManager. The int is not used. */
public class ImeHost {
    private final View view;
    public ImeHost(int unused, Object view) {
        this.view = (View) view;
    }
    private InputMethodManager imm() {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    public void hideIme() {
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public void showIme() {
        // Focus comes first because the keyboard opens for the focused view.
        view.requestFocus();
        imm().showSoftInput(view, 0);
    }
}
