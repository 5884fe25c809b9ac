/*
 * Picks what the screen shows from flows collected as state, recomposing whenever one changes.
 * Offline outranks a start error, which outranks a load timeout; only when none holds is the
 * current WebView shown, inside a SwipeInterceptLayout whose pull reloads it. Each retry button
 * first resets the flag that chose its message, so the next composition can leave that state.
 */
package unnamed

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.solmetro.durgapuja.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The WebView in SwipeInterceptLayout (a pull at the top reloads), or the offline, error or timeout state. */
@Composable
fun AppScreen(
    activity: MainActivity,
    mainViewModel: MainViewModel,
    webViewViewModel: WebViewViewModel,
    appLogger: AppLogger?,
    webViewReadyState: StateFlow<Boolean>,
    webViewFlow: MutableStateFlow<WebView?>,
    pendingWebViewFlow: StateFlow<WebView?>,
    webViewManager: WebViewManager,
    initWebView: () -> Unit,
    webViewStateFlow: MutableState<Job?>,
    deepLinkState: MutableState<String?>
) {
    val isOnline by mainViewModel.isOnline.collectAsState()
    val error by webViewViewModel.error.collectAsState()
    val timedOut by webViewViewModel.isLoadTimedOut.collectAsState()
    val loaded by webViewViewModel.isPageLoaded.collectAsState()
    val webView by webViewFlow.collectAsState()
    when {
        // There is no retry button here; the page returns only when isOnline turns true.
        !isOnline -> Message("You are offline. The page comes back when the network does.")
        error -> Message("The web view could not start.") {
            webViewViewModel.postError(false)
            initWebView()
            // After initWebView, the activity's new WebView is pushed into webViewFlow so that
            // instance is composed in place of the old one.
            webViewFlow.value = activity.webView
        }
        timedOut -> Message("The page is taking too long to load.") {
            webViewViewModel.isLoadTimedOut.value = false
            activity.webView?.reload()
        }
        else -> webView?.let { wv ->
            key(wv) {
                AndroidView(
                    factory = { context ->
                        (wv.parent as? ViewGroup)?.removeView(wv)
                        SwipeInterceptLayout(context).apply {
                            addView(wv)
                            setOnRefreshListener { wv.reload() }
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { layout -> if (loaded) layout.isRefreshing = false }
                )
            }
        }
    }
}

/** A state shown in place of the page, with a retry button when [onRetry] is given. */
@Composable
private fun Message(text: String, onRetry: (() -> Unit)? = null) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text)
        onRetry?.let { Button(onClick = it) { Text("Retry") } }
    }
}
