package unnamed

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import com.solmetro.durgapuja.MainActivity
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The web screen through MainActivity: start, deep links, loading, refresh, errors, network, recovery, lifecycle. */
@RunWith(RobolectricTestRunner::class)
class WebScreenTest {
    private val site = StubSite()
    private val base = AppConfig.BASE_URL.trimEnd('/')
    private lateinit var controller: ActivityController<MainActivity>
    private val a get() = controller.get()
    private val wv get() = a.webView!!
    private val shadow get() = shadowOf(wv)
    private val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!

    @Before fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        answer("2") // the start's health check
    }

    @After fun tearDown() {
        idle() // runs Compose's pending dispatch, or its static dispatcher stays stuck for later tests
        site.stop()
    }

    private fun idle(ms: Long = 100) {
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(ms, MILLISECONDS)
    }

    /** Answers the page's last script and lets the screen settle. */
    private fun answer(result: String) {
        idle()
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue(result)
        idle(3000)
    }

    /** Whether AppScreen shows the page (else a state in its place). */
    private val shown get() = wv.isAttachedToWindow

    /** Clicks the state's retry button. */
    private fun retry() {
        fun click(n: SemanticsNode): Boolean =
            n.config.getOrElseNullable(SemanticsActions.OnClick) { null }?.action?.invoke() ?: n.children.any { click(it) }
        val content = a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertTrue(click((content.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode))
        idle()
    }

    @Test fun startAndDeepLinks() {
        assertEquals(AppConfig.BASE_URL, shadow.lastLoadedUrl)
        assertSame(a.webViewManager, WebViewManager.instance)
        assertTrue(shown)
        a.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a")))
        assertEquals("https://example.org/a", shadow.lastLoadedUrl)
        controller.newIntent(Intent().putExtra("deepLink", "/b"))
        assertEquals("$base/b", shadow.lastLoadedUrl)
        a.webView = null
        a.handleIntent(Intent().putExtra("url", "c"))
        assertEquals("$base/c", a.webViewViewModel.pendingDeepLinkUrl.value)
        a.initWebView()
        assertEquals("$base/c", shadow.lastLoadedUrl)
        assertNull(a.webViewViewModel.pendingDeepLinkUrl.value)
    }

    @Test fun pageLoadTimeoutAndRetry() {
        val client = shadow.webViewClient
        client.onPageStarted(wv, "$base/x", null)
        assertTrue(a.isLoading)
        idle(5000)
        assertTrue(a.webViewViewModel.isLoadTimedOut.value)
        assertFalse(shown)
        retry()
        assertEquals(1, shadow.reloadInvocations)
        assertTrue(shown)
        client.onPageFinished(wv, "$base/x")
        assertFalse(a.isLoading)
        assertEquals("$base/x", a.lastPageUrl)
        assertTrue(a.webViewViewModel.isPageLoaded.value)
    }

    @Test fun pullAtTopReloadsUntilLoaded() {
        val layout = wv.parent as SwipeInterceptLayout
        val t = SystemClock.uptimeMillis()
        fun ev(action: Int, y: Int) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 100f, y.toFloat(), 0)
        assertFalse(layout.onInterceptTouchEvent(ev(MotionEvent.ACTION_DOWN, 10)))
        idle(300)
        assertTrue(layout.onInterceptTouchEvent(ev(MotionEvent.ACTION_MOVE, 300)))
        layout.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 10))
        for (y in 50..450 step 50) layout.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, y))
        layout.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 450))
        idle(1000)
        println("DBG refreshing=" + layout.isRefreshing + " reloads=" + shadow.reloadInvocations)
        assertTrue(layout.isRefreshing)
        assertEquals(1, shadow.reloadInvocations)
        shadow.webViewClient.onPageStarted(wv, AppConfig.BASE_URL, null)
        shadow.webViewClient.onPageFinished(wv, AppConfig.BASE_URL)
        idle()
        assertFalse(layout.isRefreshing)
    }

    @Test fun errorStateRetriesInit() {
        a.webViewViewModel.postError(true)
        for (i in 1..5) { idle(); println("DBG " + wv.parent + " " + (wv.parent as ViewGroup).parent + " " + wv.isAttachedToWindow + " err=" + a.webViewViewModel.error.value) }
        assertFalse(shown)
        val old = wv
        retry()
        assertNotSame(old, wv)
        assertTrue(shown)
    }

    @Test fun recreationKeepsStateAndDestroyDetaches() {
        val old = wv
        controller.recreate()
        assertTrue(shadowOf(old).wasDestroyCalled())
        assertTrue(shadowOf(old).webViewClient is DetachedWebViewClient)
        assertNotNull(a.savedWebViewState)
        val out = Bundle().also { controller.saveInstanceState(it) }
        controller.pause().stop().destroy()
        assertNull(WebViewManager.instance)
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
        controller = Robolectric.buildActivity(MainActivity::class.java).setup(out)
        assertNull(a.savedWebViewState)
    }

    @Test fun offlineThenOnline() {
        val net = ShadowNetwork.newInstance(1)
        shadowOf(cm).networkCallbacks.forEach { it.onLost(net) }
        idle()
        assertFalse(a.mainViewModel.isOnline.value)
        assertFalse(shown)
        val check = a.healthCheckJob
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(net) }
        idle()
        assertTrue(a.mainViewModel.isOnline.value)
        assertTrue(shown)
        assertNotSame(check, a.healthCheckJob)
    }

    @Test fun healthRecoveryStages() {
        a.checkWebViewHealth()
        idle(3000)
        assertEquals(1, a.recoveryStage)
        assertEquals(1, shadow.reloadInvocations)
        val old = wv
        a.checkWebViewHealth()
        idle(3000)
        assertNotSame(old, wv)
        assertSame(wv, a.webViewFlow.value)
        idle()
        assertTrue(shown)
        idle(3000) // the new WebView's check is not answered either
        assertEquals(0, a.recoveryStage)
        assertEquals(AppConfig.BASE_URL, shadow.lastLoadedUrl)
        a.recoveryStage = 2
        a.checkWebViewHealth()
        answer("2")
        assertEquals(0, a.recoveryStage)
    }

    @Test fun watchdogOnBlankPage() {
        shadow.webViewClient.onPageFinished(wv, "$base/blank")
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("true")
        assertEquals(1, a.recoveryStage)
        assertTrue(ShadowLog.getLogsForTag("WATCHDOG").any { it.msg.contains("$base/blank") })
        shadow.webViewClient.onPageFinished(wv, "$base/full")
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("false")
        assertEquals(0, a.recoveryStage)
    }

    @Test fun backgroundForegroundAndLowMemory() {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.RESUMED
        process.currentState = Lifecycle.State.CREATED
        a.savedWebViewState = null
        idle()
        assertNotNull(a.savedWebViewState)
        val pending = Job()
        a.webViewStateFlow.value = pending
        process.currentState = Lifecycle.State.RESUMED
        assertTrue(pending.isCancelled)
        assertEquals(listOf("App in background", "App in foreground"),
            ShadowLog.getLogsForTag("LIFECYCLE").map { it.msg }.filter { it.startsWith("App") }.takeLast(2))
        a.onLowMemory()
        assertTrue(shadow.wasClearCacheCalled())
    }
}
