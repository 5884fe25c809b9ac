/*
 * Clears the WebView cache, disk files included, on the calling thread, then deletes everything
 * inside the app's cache folder on the IO dispatcher before logging. size appears only in the log
 * line.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.solmetro.durgapuja.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Clears the WebView's cache and, off the main thread, the app's cache folder, and logs it. */
fun CacheSizeCheck(activity: MainActivity, size: Long) {
    activity.webView?.clearCache(true)
    activity.lifecycleScope.launch(Dispatchers.IO) {
        activity.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        activity.activityLogger.logEvent("CACHE", "Cache size $size bytes exceeded 150MB; cache cleared.")
    }
}
