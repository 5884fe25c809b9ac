/*
 * Every message goes to Logcat. A copy reaches the database through AppLogger only after register
 * has picked one up from the activity.
 */
package unnamed

import android.util.Log
import com.solmetro.durgapuja.MainActivity

/** Logs to Logcat and, once registered with an activity holding an AppLogger, to the Room log. */
class ActivityLogger(kind: Int, activityProvider: () -> MainActivity) {
    @Volatile private var appLogger: AppLogger? = null

    /**
     * Copies the activity's appLogger as it is at this moment; if that is null, later messages
     * reach Logcat only.
     */
    fun register(activity: MainActivity) {
        appLogger = activity.appLogger
    }

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
        appLogger?.log("DEBUG", tag, msg)
    }

    fun logEvent(tag: String, msg: String) {
        Log.i(tag, msg)
        appLogger?.log("EVENT", tag, msg)
    }
}
