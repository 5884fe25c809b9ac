package unnamed

import android.content.Intent
import android.net.*
import android.os.*
import android.view.MotionEvent.*
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.lifecycle.*
import androidx.lifecycle.Lifecycle.State.*
import androidx.startup.InitializationProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solmetro.durgapuja.MainActivity
import kotlinx.coroutines.Job
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

/** The web screen through MainActivity; the network switched through Robolectric's shadows. */
@RunWith(RobolectricTestRunner::class)
class WebScreenTest {
    private val site = StubSite()
    private val u = AppConfig.BASE_URL
    private val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    private var c = Robolectric.buildActivity(MainActivity::class.java)
    private val a get() = c.get()
    private val wv get() = a.webView!!
    private val s get() = shadowOf(wv)
    private val shown get() = wv.isAttachedToWindow

    @Before fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        c.setup()
        answer("2")
    }

    @After fun tearDown() {
        idle() // else Compose's static dispatcher stays stuck
        site.stop()
    }

    private fun idle(ms: Long = 100) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun answer(js: String) {
        idle()
        s.lastEvaluatedJavascriptCallback.onReceiveValue(js)
        idle(3000)
    }

    private fun retry() {
        fun click(n: SemanticsNode): Boolean =
            n.config.getOrElseNullable(SemanticsActions.OnClick) { null }?.action?.invoke() ?: n.children.any { click(it) }
        val v = (a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        assertTrue(click((v as ViewRootForTest).semanticsOwner.rootSemanticsNode))
        idle()
    }

    @Test fun startAndDeepLinks() {
        assertTrue(s.lastLoadedUrl == u && WebViewManager.instance === a.webViewManager && shown)
        c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://e.org/a")))
        assertEquals("https://e.org/a", s.lastLoadedUrl)
        a.handleIntent(Intent().putExtra("deepLink", "/b"))
        assertEquals("${u}b", s.lastLoadedUrl)
        a.webView = null
        a.handleIntent(Intent().putExtra("url", "c"))
        a.initWebView()
        assertEquals("${u}c", s.lastLoadedUrl)
    }

    @Test fun loadTimeoutWatchdogAndError() {
        s.webViewClient.onPageStarted(wv, u, null)
        idle(5000)
        assertTrue(a.isLoading && !shown)
        retry()
        assertTrue(s.reloadInvocations == 1 && shown)
        s.webViewClient.onPageFinished(wv, u)
        assertTrue(!a.isLoading && a.lastPageUrl == u && a.webViewViewModel.isPageLoaded.value)
        s.lastEvaluatedJavascriptCallback.onReceiveValue("true") // blank
        assertTrue(a.recoveryStage == 1 && ShadowLog.getLogsForTag("WATCHDOG").any { it.msg.endsWith(u) })
        s.webViewClient.onPageFinished(wv, u)
        s.lastEvaluatedJavascriptCallback.onReceiveValue("false")
        assertEquals(0, a.recoveryStage)
        val old = wv
        a.webViewViewModel.postError(true)
        idle()
        assertFalse(shown)
        retry()
        assertTrue(old !== wv && shown)
    }

    @Test fun pullAtTopReloadsUntilLoaded() {
        val l = wv.parent as SwipeInterceptLayout
        fun ev(action: Int, y: Float) = obtain(0, SystemClock.uptimeMillis(), action, 9f, y, 0)
        assertFalse(l.onInterceptTouchEvent(ev(ACTION_DOWN, 9f)))
        idle(300)
        assertTrue(l.onInterceptTouchEvent(ev(ACTION_MOVE, 300f)))
        l.isRefreshing = true // the spinner's end, not animated here, calls the listener
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").run { isAccessible = true; get(l) }
            .let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        assertEquals(1, s.reloadInvocations)
        s.webViewClient.onPageStarted(wv, u, null)
        s.webViewClient.onPageFinished(wv, u)
        idle()
        assertFalse(l.isRefreshing)
    }

    @Test fun recreationKeepsStateAndDestroyDetaches() {
        val old = wv
        c.recreate()
        assertTrue(shadowOf(old).wasDestroyCalled() && shadowOf(old).webViewClient is DetachedWebViewClient)
        assertNotNull(a.savedWebViewState)
        val out = Bundle().also { c.saveInstanceState(it) }
        c.pause().stop().destroy()
        assertTrue(WebViewManager.instance == null && shadowOf(cm).networkCallbacks.isEmpty())
        c = Robolectric.buildActivity(MainActivity::class.java).setup(out) // a new process
        assertNull(a.savedWebViewState)
    }

    @Test fun offlineThenOnline() {
        val net = ShadowNetwork.newInstance(1)
        shadowOf(cm).networkCallbacks.forEach { it.onLost(net) }
        idle()
        assertFalse(a.mainViewModel.isOnline.value || shown)
        val check = a.healthCheckJob
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(net) }
        idle()
        assertTrue(a.mainViewModel.isOnline.value && shown && check !== a.healthCheckJob)
    }

    @Test fun healthRecoveryStages() {
        a.checkWebViewHealth()
        idle(3000)
        assertTrue(a.recoveryStage == 1 && s.reloadInvocations == 1)
        val old = wv
        a.checkWebViewHealth()
        idle(3000)
        assertTrue(old !== wv && a.webViewFlow.value === wv)
        wv.loadUrl("${u}y")
        idle(3000) // the new WebView's check, unanswered too
        assertTrue(shown && a.recoveryStage == 0 && s.lastLoadedUrl == u)
        a.recoveryStage = 2
        a.checkWebViewHealth()
        answer("2")
        assertEquals(0, a.recoveryStage)
    }

    @Test fun backgroundForegroundAndLowMemory() {
        val app = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        app.currentState = RESUMED
        app.currentState = CREATED
        a.savedWebViewState = null
        idle()
        assertNotNull(a.savedWebViewState)
        val pending = Job()
        a.webViewStateFlow.value = pending
        app.currentState = RESUMED
        assertTrue(pending.isCancelled && ShadowLog.getLogsForTag("LIFECYCLE").any { it.msg == "App in background" })
        a.onLowMemory()
        assertTrue(s.wasClearCacheCalled())
    }
}
