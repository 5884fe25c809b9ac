/*
 * Two-argument composable callback that renders one of two screens, depending on kind, from its
 * captured pair of objects and the Composer. Kind 0 renders ActivityScreen for a MainActivity and
 * a ScreenState. Any other kind calls Delay.render with a Function0 and a ContentSpec. The second
 * invoke argument is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.solmetro.durgapuja.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairedCallbackInvoker implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;

    public PairedCallbackInvoker(int unused, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj4;
                // Both branches pass updateChangedFlags(1) as the changed-flags argument and
                // return Unit.
                ActivityScreen.render(mainActivity, (ScreenState) obj3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                Delay.render((Function0) obj4, (ContentSpec) obj3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
