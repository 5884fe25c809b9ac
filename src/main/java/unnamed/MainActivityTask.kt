/*
 * Runs one startup or maintenance job for MainActivity, chosen by taskId. The jobs read and write
 * state held on the activity: the web view model flags, appLogger, activityLogger and
 * workerConfig. Call order therefore matters, because task 2 sets the appLogger that tasks 3, 4
 * and the default case read. UI-facing objects are created on the main dispatcher and setup runs
 * on the IO dispatcher. Failures in tasks 1, 2 and 4 are caught and logged rather than thrown.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.solmetro.durgapuja.MainActivity
import com.solmetro.durgapuja.UpdateDialog
import com.solmetro.durgapuja.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

class MainActivityTask(private val taskId: Int, private val activity: MainActivity) {
    suspend fun run() {
        when (taskId) {
            0 -> {
                // Flag a loading timeout if the page is still not loaded after 5 seconds
                delay(5000)
                // A page that finishes loading within the delay leaves the timeout flag untouched.
                if (!activity.webViewViewModel.isPageLoaded.value) {
                    activity.webViewViewModel.isLoadTimedOut.value = true
                }
            }
            1 -> {
                try {
                    // Sizes are in bytes. For example, 120 MB only logs an event, while 200 MB
                    // creates CacheSizeCheck on the main thread. Because the 150 MB branch is
                    // tested first, larger caches are not also logged.
                    val totalCacheSizeBytes = MainActivity.calculateDirectorySize(activity.applicationContext.cacheDir)
                    if (totalCacheSizeBytes > 150 * 1024 * 1024) {
                        withContext(Dispatchers.Main) {
                            CacheSizeCheck(activity, totalCacheSizeBytes)
                        }
                    } else if (totalCacheSizeBytes > 100 * 1024 * 1024) {
                        activity.activityLogger.logEvent("CACHE", "Cache size exceeded 100MB ($totalCacheSizeBytes bytes).")
                    }
                } catch (e: Exception) {
                    Log.e("MainActivity", "Error checking cache size", e)
                }
            }
            2 -> {
                try {
                    val db = AppDatabase.getInstance(activity)
                    val logger = AppLogger(db)
                    // Tasks 3, 4 and the default read appLogger, so they get this logger
                    // only if they run after this assignment.
                    activity.appLogger = logger
                    // This launch entry goes through the new logger before activityLogger is
                    // registered.
                    logger.log("INFO", "LIFECYCLE", "App launched. Cold Start status checked.")
                    activity.activityLogger.register(activity)
                    withContext(Dispatchers.Main) {
                        StartupStep(activity, 1)
                    }
                } catch (e: LinkageError) {
                    Log.e("MainActivity", "Failed to initialize Room Database", e)
                    withContext(Dispatchers.Main) {
                        StartupStep(activity, 2)
                    }
                } catch (e: Exception) {
                    Log.e("MainActivity", "Failed to initialize Room Database", e)
                    withContext(Dispatchers.Main) {
                        StartupStep(activity, 3)
                    }
                }
            }
            3 -> {
                // The logger is read before switching dispatchers. If task 2 has not yet run, this
                // passes whatever appLogger holds at that moment.
                val wc = activity.workerConfig
                val appLogger = activity.appLogger
                withContext(Dispatchers.IO) {
                    StartupSetup(wc, appLogger, activity)
                }
            }
            4 -> {
                val wc = activity.workerConfig
                val appLogger = activity.appLogger
                withContext(Dispatchers.IO) {
                    StartupSetup(wc, appLogger, activity)
                }
                
                // Background Update Checker
                try {
                    val updateCheckRequest = Request.Builder()
                        .url(Constants.PAGE_URL.trimEnd('/') + "/app-version.json")
                        .build()
                    
                    // execute blocks on the caller's dispatcher, not IO, and use closes the
                    // response afterwards.
                    wc.newCall(updateCheckRequest).execute().use { response ->
                        if (response.isSuccessful) {
                            val jsonString = response.body?.string()
                            if (!jsonString.isNullOrEmpty()) {
                                val jsonObject = JSONObject(jsonString)
                                // A missing key throws here and ends up in the warning below.
                                val latestVersion = jsonObject.getString("version")
                                val downloadUrl = jsonObject.getString("url")

                                val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                                val currentVersion = packageInfo.versionName

                                // This is a plain string inequality, so "1.2" against "1.2.0", or
                                // a lower remote version, still shows the dialog.
                                if (latestVersion != currentVersion) {
                                    // The dialog is launched in the activity's lifecycleScope
                                    // rather than in this coroutine.
                                    activity.lifecycleScope.launch(Dispatchers.Main) {
                                        UpdateDialog(activity, latestVersion, downloadUrl)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Only the message is logged, without the stack trace.
                    Log.w("UpdateChecker", "Unable to run OTA check: ${e.message}")
                }
            }
            else -> {
                // Any other id, including negative ones, runs the same setup as task 3.
                val wc = activity.workerConfig
                val appLogger = activity.appLogger
                withContext(Dispatchers.IO) {
                    StartupSetup(wc, appLogger, activity)
                }
            }
        }
    }
}
