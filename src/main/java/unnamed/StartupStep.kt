package unnamed

import android.Manifest
import android.os.Build
import com.solmetro.durgapuja.MainActivity

/**
 * Takes the outcome of the database start on the main thread (1 ready, 2 Room classes missing,
 * 3 other failure), logs it and asks for the notification permission.
 */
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
