package unnamed;

import kotlin.ResultKt;

/** Helpers for the Result a continuation is resumed with: Kotlin's own. */
public final class ResultUtils {
    /** Throws the exception a failed Result carries. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
