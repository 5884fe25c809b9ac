/*
 * Robolectric tests of MainActivity's web screen: URL loading and deep links, load state and
 * recovery, and pull-to-refresh interception. They also cover recreation, network loss and
 * lifecycle. setUp gives the device an internet network, builds the activity, idles, and answers
 * the first pending script with "2". idle advances the main looper by a given time, and js answers
 * the last evaluated script. retry clicks the first clickable semantics node, found depth-first,
 * in the Compose root under the content view. shown is whether the WebView is attached to a
 * window.
 */
package unnamed

import android.content.Intent
import android.net.*
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.lifecycle.*
import androidx.lifecycle.Lifecycle.State.*
import androidx.startup.InitializationProvider
import com.solmetro.durgapuja.MainActivity
import kotlinx.coroutines.Job
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The web screen through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class WebScreenTest {
  private val site = StubSite()
  private val u = AppConfig.BASE_URL
  private val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
  /**
   * c is a var so that recreationAndDestroy can swap in a new controller. a, wv and s read it
   * again on every access.
   */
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
    idle()
    js("2")
  }

  @After fun tearDown() {
    idle() // unsticks Compose's dispatcher
    site.stop()
  }

  private fun idle(ms: Long = 100) = ShadowLooper.idleMainLooper(ms, MILLISECONDS)

  private fun js(r: String) = s.lastEvaluatedJavascriptCallback.onReceiveValue(r)

  private fun retry() {
    // Depth-first: a node's own OnClick runs if it has one, and that action's result decides;
    // otherwise its children are tried in turn.
    fun click(n: SemanticsNode): Boolean =
      n.config.getOrElseNullable(SemanticsActions.OnClick) { null }?.action?.invoke() ?: n.children.any { click(it) }
    val v = (a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
    assertTrue(click((v as ViewRootForTest).semanticsOwner.rootSemanticsNode))
    idle()
  }

  @Test fun startAndDeepLinks() {
    assertTrue(s.lastLoadedUrl == u && shown)
    // A link to another host leaves the loaded URL unchanged.
    c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://e.org/a")))
    assertEquals(u, s.lastLoadedUrl) // another site stays out
    c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("${u}a")))
    assertEquals("${u}a", s.lastLoadedUrl)
    // A path in deepLink is resolved against the base URL.
    a.handleIntent(Intent().putExtra("deepLink", "/b"))
    assertEquals("${u}b", s.lastLoadedUrl)
    // With no WebView, the url extra is held and then loaded by initWebView.
    a.webView = null
    a.handleIntent(Intent().putExtra("url", "c"))
    a.initWebView()
    assertEquals("${u}c", s.lastLoadedUrl)
  }

  @Test fun loadingRefreshWatchdogAndError() {
    val w = s.webViewClient
    // After 5 s on a started load, the WebView is no longer attached. retry reloads once and shows
    // it again.
    w.onPageStarted(wv, u, null)
    idle(5000)
    assertTrue(a.isLoading && !shown)
    retry()
    assertTrue(s.reloadInvocations == 1 && shown)
    val l = wv.parent as SwipeInterceptLayout
    l.isRefreshing = true
    // A finished page clears loading, records the URL and stops refreshing.
    w.onPageFinished(wv, u)
    idle()
    assertTrue(!a.isLoading && a.lastPageUrl == u && !l.isRefreshing)
    // A blank answer sets recoveryStage to 1, and a non-blank answer after the next finish resets
    // it to 0.
    js("true")
    assertEquals(1, a.recoveryStage)
    w.onPageFinished(wv, u)
    js("false")
    assertEquals(0, a.recoveryStage)
    val old = wv
    // postError(true) takes the WebView off the window, and retry builds a new one.
    a.webViewViewModel.postError(true)
    idle()
    assertFalse(shown)
    retry()
    assertTrue(old !== wv && shown)
  }

  @Test fun pullTakenOverOnlyAtTop() {
    val l = wv.parent as SwipeInterceptLayout
    val k = l.touchSlop / 8f // the sizes below are for a touch slop of 8 px
    fun pull(x: Float, y: Float, wait: Long = 300): Boolean {
      l.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
      idle(wait)
      return l.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x * k, y * k, 0))
    }
    // Distances scale with the touch slop, so with a slop of 8 a 30 px pull with 14 px of sideways
    // drift is taken over. It is not taken over with 16 px of drift, on a mostly sideways move, or
    // on a move only 100 ms after the down.
    assertTrue(pull(14f, 30f))
    assertFalse(pull(16f, 30f) || pull(30f, 10f) || pull(0f, 30f, 100))
    // Once the page is scrolled, a vertical pull stays with the WebView.
    wv.scrollTo(0, 50)
    assertFalse(pull(0f, 30f))
  }

  @Test fun recreationAndDestroy() {
    val old = wv
    c.recreate()
    // Recreation destroys the old WebView after giving it DetachedWebViewClient, and keeps the
    // saved state and the manager instance.
    shadowOf(old).run { assertTrue(wasDestroyCalled() && webViewClient is DetachedWebViewClient) }
    assertTrue(a.savedWebViewState != null && WebViewManager.instance != null)
    val out = Bundle().also { c.saveInstanceState(it) }
    c.pause().stop().destroy()
    // Destroy clears the manager instance and unregisters every network callback.
    assertTrue(WebViewManager.instance == null && shadowOf(cm).networkCallbacks.isEmpty())
    c = Robolectric.buildActivity(MainActivity::class.java).setup(out) // a new process
    // Only the bundle survives, so savedWebViewState starts null.
    assertNull(a.savedWebViewState)
  }

  @Test fun networkAndHealthRecovery() {
    a.recoveryStage = 5
    // A recoveryStage of 5 falls back to 0 within 3 s.
    idle(3000)
    assertEquals(0, a.recoveryStage)
    val n = ShadowNetwork.newInstance(1)
    // Losing the network marks the app offline and detaches the WebView. Regaining it shows the
    // page again, reloads once and sets recoveryStage to 1 within 3.5 s.
    shadowOf(cm).networkCallbacks.forEach { it.onLost(n) }
    idle()
    assertFalse(a.mainViewModel.isOnline.value || shown)
    shadowOf(cm).networkCallbacks.forEach { it.onAvailable(n) }
    idle(3500)
    assertTrue(a.mainViewModel.isOnline.value && shown && a.recoveryStage == 1 && s.reloadInvocations == 1)
    val old = wv
    // A health check builds a new WebView and publishes it in webViewFlow.
    a.checkWebViewHealth()
    idle(3000)
    assertTrue(old !== wv && a.webViewFlow.value === wv)
    // Loading another path ends with the base URL loaded again and recoveryStage back at 0.
    wv.loadUrl("${u}y")
    idle(3000)
    assertTrue(shown && a.recoveryStage == 0 && s.lastLoadedUrl == u)
  }

  @Test fun lifecycleAndLowMemory() {
    val app = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    app.currentState = RESUMED
    // Moving the process to CREATED saves the WebView state. Returning to RESUMED cancels the
    // pending state job, and the move to background is logged.
    app.currentState = CREATED
    idle()
    assertNotNull(a.savedWebViewState)
    val pending = Job()
    a.webViewStateFlow.value = pending
    app.currentState = RESUMED
    assertTrue(pending.isCancelled && ShadowLog.getLogsForTag("LIFECYCLE").any { it.msg == "App in background" })
    // Low memory clears the WebView cache but logs nothing under WebStorage, so web storage is
    // kept.
    a.onLowMemory()
    assertTrue(s.wasClearCacheCalled() && ShadowLog.getLogsForTag("WebStorage").isEmpty()) // storage kept
  }
}
