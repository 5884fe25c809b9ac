package unnamed;
import kotlin.NoWhenBranchMatchedException;
/** What an exhaustive when does with a value none of its branches match. */
public final class WhenBranches {
    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
