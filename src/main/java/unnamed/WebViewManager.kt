/*
 * Builds the WebView with JavaScript, DOM storage and file access turned on, and attaches the
 * host's two clients. It loads the queued deep link if there is one, else the base URL, then
 * clears the queue so a link loads only once. Last, it stores this manager in the companion's
 * instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.solmetro.durgapuja.MainActivity

/** Creates and configures the app's WebView and loads the pending deep link or the site. */
class WebViewManager(
    private val activity: MainActivity,
    private val host: WebViewHost,
    @Suppress("unused") private val lifecycle: Lifecycle
) {
    companion object {
        var instance: WebViewManager? = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(): WebView = WebView(activity).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        webViewClient = host.webViewClient
        webChromeClient = host.webChromeClient
        val pending = activity.webViewViewModel.pendingDeepLinkUrl
        loadUrl(pending.value ?: AppConfig.BASE_URL)
        pending.value = null
        instance = this@WebViewManager
    }
}
