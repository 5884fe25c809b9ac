/*
 * Shared state that NetworkStatusCallback writes. isConnected stays false until the first
 * callback, and the default listener does nothing.
 */
package unnamed

import android.net.ConnectivityManager

/** Holds the connectivity state and who is told when it changes. */
class ConnectivityMonitor {
    var logger: ActivityLogger? = null
    var onConnectivityChanged: (Boolean) -> Unit = {}
    lateinit var connectivityManager: ConnectivityManager
    var isConnected = false
    var networkCallback: NetworkStatusCallback? = null
}
