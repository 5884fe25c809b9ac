/*
 * Any outcome other than 1 or 2 is logged as a failure. POST_NOTIFICATIONS exists only from API
 * 33, so older versions skip the request.
 */
package unnamed

import android.Manifest
import android.os.Build
import com.solmetro.durgapuja.MainActivity

/** On Main: logs the database start (1 ready, 2 Room classes missing, 3 failed), asks for notifications. */
fun StartupStep(activity: MainActivity, outcome: Int) {
    activity.activityLogger.log("DATABASE", when (outcome) {
        1 -> "Room database ready"
        2 -> "Room classes missing"
        else -> "Room database failed"
    })
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        activity.notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
