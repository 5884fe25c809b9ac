/*
 * Matches the requested class exactly and builds a fresh instance; a subclass or any other class
 * gets an IllegalArgumentException naming it. Each branch builds the class it matched, so the cast
 * holds.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the app's ViewModels. */
class ViewModelFactory(@Suppress("unused") private val flags: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MainViewModel::class.java -> MainViewModel()
        WebViewViewModel::class.java -> WebViewViewModel()
        else -> throw IllegalArgumentException(modelClass.name)
    } as T
}
