package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The web screen's state; it outlives a configuration change but not the process. */
class WebViewViewModel : ViewModel() {
    /** False in a new ViewModel, so a recreated activity knows whether its saved state is still valid. */
    var isSameInstance = false
    val pendingDeepLinkUrl = MutableStateFlow<String?>(null)
    val isPageLoaded = MutableStateFlow(false)
    val isLoadTimedOut = MutableStateFlow(false)
    /** True when there is no usable WebView. */
    val error = MutableStateFlow(false)

    fun postError(value: Boolean) {
        error.value = value
    }
}
