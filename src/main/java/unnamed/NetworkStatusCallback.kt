/*
 * Turns each available or lost network into a state update, a log line and a main-thread
 * notification.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/** Tells [monitor] of a network available or lost; calls onConnectivityChanged on the main thread. */
class NetworkStatusCallback(@Suppress("unused") private val kind: Int, private val monitor: ConnectivityMonitor) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = changed(true)

    override fun onLost(network: Network) = changed(false)

    private fun changed(connected: Boolean) {
        monitor.isConnected = connected
        monitor.logger?.log("NETWORK", if (connected) "Network available" else "Network lost")
        // ConnectivityManager calls back on its own thread, so the listener is posted to the main
        // looper, while isConnected and the log are updated at once.
        Handler(Looper.getMainLooper()).post { monitor.onConnectivityChanged(connected) }
    }
}
