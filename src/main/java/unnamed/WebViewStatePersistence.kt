/*
 * Holds an application context and a lock object, both assigned after construction.
 */
package unnamed

import android.content.Context

/** Holds the lock under which the WebView state is saved and restored. */
class WebViewStatePersistence {
    lateinit var applicationContext: Context
    lateinit var lock: Any
}
