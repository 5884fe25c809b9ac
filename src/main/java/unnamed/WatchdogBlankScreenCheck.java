/*
 * Callback on a MainActivity that receives a blank-screen check result as a Boolean and recovers
 * the WebView at the captured URL when the result is true. Both kinds log through the activity's
 * logger before calling recoverWebView: kind 0 logs a fixed on-resume message, and other kinds put
 * the URL in the message. On a false result, only the non-zero kind resets the activity's
 * recoveryStage to 0.
 */
package unnamed;

import com.solmetro.durgapuja.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WatchdogBlankScreenCheck implements Function1 {
    public final int kind;
    public final MainActivity activity;
    public final String url;

    public WatchdogBlankScreenCheck(MainActivity mainActivity, String str, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.url = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument must be a non-null Boolean; anything else fails the cast or the unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = this.url;
        MainActivity mainActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                if (booleanValue) {
                    ActivityLogger activityLogger = mainActivity.activityLogger;
                    // A logger that was never assigned raises an uninitialized-property exception
                    // instead of skipping the log, so recovery does not run either.
                    if (activityLogger == null) {
                        // throwUninitializedPropertyAccessException always throws, so the following throw is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("activityLogger");
                        throw null;
                    }
                    activityLogger.logEvent("WATCHDOG", "Blank screen detected on resume. Triggering recovery.");
                    mainActivity.recoverWebView(str);
                } else {
                    int state = MainActivity.staticState;
                }
                return unit;
            default:
                if (booleanValue) {
                    ActivityLogger activityLogger2 = mainActivity.activityLogger;
                    if (activityLogger2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityLogger");
                        throw null;
                    }
                    activityLogger2.logEvent("WATCHDOG", "Watchdog triggered: blank screen detected on ".concat(str));
                    mainActivity.recoverWebView(str);
                } else {
                    // A false result sets recoveryStage back to 0.
                    mainActivity.recoveryStage = 0;
                }
                return unit;
        }
    }
}
