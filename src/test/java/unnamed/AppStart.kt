/*
 * A single Robolectric test that starts MainActivity as a launch would and prints what it shows,
 * without asserting. It serves the stubs folder over HTTP, gives the device an internet-capable
 * network and creates the start-up provider. It passes the deepLink system property as an extra
 * when it is set, then drives the main looper for about three seconds. Afterwards it walks the
 * view tree, printing Compose text and WebView URLs. It also prints any open dialog, the sync
 * work's states, the log table and logcat.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.startup.InitializationProvider
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkManager
import com.solmetro.durgapuja.MainActivity
import com.solmetro.durgapuja.data.AppDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The README's start: runs the app in its host, Robolectric, as Android would, against stubs/ served
 * on this machine (-DdeepLink=... gives a deep link), and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // The server is started first, so site.url already names this server when the activity is
        // built.
        val site = StubSite()
        // Android's part: a network with internet, and the start-up provider created before the activity.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the current active network, so a connectivity check on
        // that network sees internet.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        System.getProperty("deepLink")?.let { intent.putExtra("deepLink", it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Real sleeps between idles let background threads finish and post back to the main
        // looper. Thirty rounds of 100 ms give about three seconds.
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

        println("\n===== Screen of MainActivity (site: ${site.url}) =====")
        // Prints each semantics node's Text, indented two spaces per depth level. A node without
        // text prints nothing, but its children are still visited.
        fun show(node: SemanticsNode, depth: Int) {
            node.config.getOrNull(SemanticsProperties.Text)?.let { println("  ".repeat(depth) + "text: " + it.joinToString()) }
            node.children.forEach { show(it, depth + 1) }
        }
        fun walk(view: View) {
            // Compose roots are read through the unmerged semantics tree, so text shows where each
            // node holds it. A WebView reports the last URL passed to loadUrl.
            if (view is RootForTest) show(view.semanticsOwner.unmergedRootSemanticsNode, 0)
            if (view is WebView) println("WebView loaded: " + shadowOf(view).lastLoadedUrl)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let {
            println("Dialog: " + shadowOf(it).title + " - " + shadowOf(it).message)
        }
        // get() blocks until the query ends. An empty list prints nothing, so no work line means
        // no unique work by that name.
        WorkManager.getInstance(activity).getWorkInfosForUniqueWork("SolmeTroSyncWork").get()
            .forEach { println("Work SolmeTroSyncWork: ${it.state}") }
        println("===== Log table =====")
        // Reads the log table directly through the Room open helper and prints each row as level,
        // tag and message.
        AppDatabase.getInstance(activity).openHelper.readableDatabase
            .query("SELECT level, tag, message FROM log").use { c ->
                while (c.moveToNext()) println("${c.getString(0)} ${c.getString(1)}: ${c.getString(2)}")
            }
        println("===== Logcat =====")
        ShadowLog.getLogs().forEach { println("${it.tag}: ${it.msg}") }
        site.stop()
    }
}
