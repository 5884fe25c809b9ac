package unnamed;
import androidx.compose.runtime.RecomposeScopeImplKt;
/** The changed flags a composable passes on when it calls itself again. */
public final class ChangeFlags {
    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
