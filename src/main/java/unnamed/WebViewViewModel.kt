/*
 * Mutable state flows for the web screen: a queued deep link, page-loaded and timed-out flags, and
 * the error flag, which postError sets. isSameInstance is a plain mutable field.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The web screen's state; error = no usable WebView. It outlives a configuration change, not the process. */
class WebViewViewModel : ViewModel() {
    var isSameInstance = false
    val pendingDeepLinkUrl = MutableStateFlow<String?>(null)
    val isPageLoaded = MutableStateFlow(false)
    val isLoadTimedOut = MutableStateFlow(false)
    val error = MutableStateFlow(false)

    fun postError(value: Boolean) {
        error.value = value
    }
}
