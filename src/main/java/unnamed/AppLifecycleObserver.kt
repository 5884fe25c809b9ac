/*
 * Reacts to the activity's lifecycle. On stop it schedules a save of the WebView state into
 * savedWebViewState; on start it cancels that save if it has not run yet. The pending job sits in
 * webViewStateFlow, which both callbacks share.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solmetro.durgapuja.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Logs the app going to the background (keeping the WebView state) and back (cancelling that if pending). */
class AppLifecycleObserver(private val activity: MainActivity) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        activity.activityLogger.log("LIFECYCLE", "App in foreground")
        activity.webViewStateFlow.value?.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {
        activity.activityLogger.log("LIFECYCLE", "App in background")
        // Dispatchers.Main posts the block instead of running it here, so an onStart that comes
        // first can cancel it. A fresh Bundle replaces any earlier saved state, and nothing is
        // saved when there is no WebView.
        activity.webViewStateFlow.value = activity.lifecycleScope.launch(Dispatchers.Main) {
            synchronized(activity.webViewStatePersistence.lock) {
                activity.webView?.let { wv -> activity.savedWebViewState = Bundle().also { wv.saveState(it) } }
            }
        }
    }
}
