/*
 * isOnline starts true, so AppScreen shows the page until the flow is set to false.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's state: whether the network is usable, as the connectivity callback reports it. */
class MainViewModel : ViewModel() {
    val isOnline = MutableStateFlow(true)
}
