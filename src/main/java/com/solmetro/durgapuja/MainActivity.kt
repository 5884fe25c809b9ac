/*
 * Hosts the app's single WebView inside a Compose screen and keeps it working through lifecycle
 * changes, network changes and stalls. onCreate builds the view models and the WebViewManager,
 * starts connectivity monitoring, creates the WebView, handles any launch deep link, queues a
 * background sync request and then hands flows and state to AppScreen. A watchdog
 * (checkWebViewHealth then recoverWebView) runs a tiny script and escalates through reload,
 * recreate and load of the base URL when the script has not answered within three seconds. WebView
 * state is copied in onStop and written in onSaveInstanceState; onDestroy tears everything down in
 * a fixed order.
 */
package com.solmetro.durgapuja

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.Protocol
import okhttp3.internal.toImmutableList

import java.io.File
import java.util.Collections

import unnamed.ActivityLogger
import unnamed.AppConfig
import unnamed.AppLifecycleObserver
import unnamed.AppLogger
import unnamed.AppScreen
import unnamed.ConnectivityMonitor
import unnamed.DetachedWebChromeClient
import unnamed.DetachedWebViewClient
import unnamed.HttpClientBuilder
import unnamed.HttpClientConfig
import unnamed.MainActivityTask
import unnamed.MainViewModel
import unnamed.NetworkStatusCallback
import unnamed.ResultContract
import unnamed.SyncWorkRequestBuilder
import unnamed.ViewModelFactory
import unnamed.WebViewHost
import unnamed.WebViewManager
import unnamed.WebViewStatePersistence
import unnamed.WebViewViewModel

class MainActivity : ComponentActivity() {

    data class UpdateConfig(val version: String, val url: String)

    companion object {
        const val staticState = 0

        // --- Utility Methods ---
        @JvmStatic
        fun checkPageReady(view: WebView, callback: (Boolean) -> Unit) {
            if (view.contentHeight == 0) {
                callback(false)
                return
            }
            // evaluateJavascript hands back the result JSON-encoded, so a finished page yields the
            // string with its quotes included, which is why the comparison keeps the escaped
            // quotes. A contentHeight of 0 means nothing has been laid out yet, so that case
            // reports false without running any script.
            view.evaluateJavascript("document.readyState") { state ->
                callback(state == "\"complete\"")
            }
        }

        @JvmStatic
        fun calculateDirectorySize(file: File): Long {
            if (file.isDirectory) {
                var size = 0L
                // Sums file lengths recursively: a directory holding files of 100 and 50 bytes
                // plus a subdirectory with a 10-byte file gives 160. If listFiles returns null,
                // that directory adds 0.
                file.listFiles()?.forEach { f -> size += calculateDirectorySize(f) }
                return size
            }
            return file.length()
        }
    }

    // --- ViewModel & Managers ---
    var appLogger: AppLogger? = null
    /**
     * These lateinit properties are assigned in onCreate before any other method uses them.
     * Reading one earlier throws.
     */
    lateinit var mainViewModel: MainViewModel
    lateinit var webViewViewModel: WebViewViewModel
    lateinit var webViewManager: WebViewManager

    /**
     * Null when no WebView provider is available, when creation failed, or between destroyWebView
     * and the next initWebView. Every use goes through a null-safe call.
     */
    var webView: WebView? = null
    /**
     * Filled from the saved instance state only after a configuration change, refreshed in onStop,
     * and used by onSaveInstanceState when there is no live WebView.
     */
    var savedWebViewState: Bundle? = null
    var connectivityMonitor: ConnectivityMonitor? = null

    // --- Web/Media State ---
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Only ever set to true, by handleIntent when it accepts a link.
     */
    var hasDeepLink = false
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var isFullscreen = false
    lateinit var webViewStatePersistence: WebViewStatePersistence

    lateinit var activityLogger: ActivityLogger

    // --- Permissions ---
    var pendingPermissionRequest: PermissionRequest? = null
    var geolocationCallback: GeolocationPermissions.Callback? = null

    // --- Reliability & Loading State ---
    var lastUrl: String? = null
    var isLoading: Boolean = false
    var lastPageUrl: String? = null
    var retryCount = 0
    var lastCheckTime = 0L
    var resumeJob: Job? = null
    /**
     * Counts consecutive failed health checks. 0 means healthy; recoverWebView raises it to pick
     * its next step, and it returns to 0 after a successful check or after stage 3.
     */
    @JvmField var recoveryStage = 0
    /**
     * Holds the one pending three-second timeout, so that a newer check can cancel the older one.
     */
    var healthCheckJob: Job? = null

    val webViewReadyState = MutableStateFlow(true)
    /**
     * Republished after every creation or recreation. MainContent collects it, so AppScreen gets
     * the current instance and the health effect runs again.
     */
    val webViewFlow = MutableStateFlow<WebView?>(null)
    val pendingWebViewFlow = MutableStateFlow<WebView?>(null)
    val deepLinkState = mutableStateOf<String?>(null)
    /**
     * Client settings that follow redirects, including switches between http and https, and that
     * offer HTTP/2 with HTTP/1.1 as fallback.
     */
    val workerConfig = HttpClientConfig(HttpClientBuilder().apply {
        followRedirects = true
        followSslRedirects = true
        val protocolList = listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)
        protocols = protocolList.toImmutableList()
    })

    // --- File Chooser Launcher ---
    val fileChooserLauncher = registerForActivityResult(
        ResultContract(0)
    ) { result ->
        val data = result.data
        // The callback is read before the field is cleared. A cancelled or empty result still
        // calls onReceiveValue(null), so the page's file request always gets an answer.
        val callback = filePathCallback
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            callback?.onReceiveValue(null)
        } else {
            // A multi-select result arrives in clipData, so three picked files give an array of
            // three URIs. A single pick arrives in data.
            val uri: Array<Uri>? = when {
                data.clipData != null -> {
                    val clip = data.clipData!!
                    Array(clip.itemCount) { i -> clip.getItemAt(i).uri }
                }
                data.data != null -> arrayOf<Uri>(data.data!!)
                else -> null
            }
            callback?.onReceiveValue(uri)
        }
        // Cleared so that a later result cannot answer a request that has already been answered.
        filePathCallback = null
    }

    // --- Storage Permission Launcher ---
    val permissionLauncher = registerForActivityResult(
        ResultContract(0)
    ) { result ->
        pendingPermissionRequest?.let { r ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On an OK result every resource the page asked for is granted; any other result
                // denies the request. In both cases the request is dropped at the next step.
                r.grant(r.resources)
            } else {
                r.deny()
            }
        }
        pendingPermissionRequest = null
    }

    // --- Notification Permission Launcher ---
    val notificationLauncher = registerForActivityResult(
        ResultContract(1)
    ) { }

    // --- Lifecycle Observer ---
    val webViewStateFlow = mutableStateOf<Job?>(null)

    /**
     * Added to the process lifecycle in onCreate and removed in onDestroy.
     */
    val lifecycleObserver = AppLifecycleObserver(this)

    @Composable
    fun MainContent() {
        val isOnline by mainViewModel.isOnline.collectAsState()
        val currentWebView by webViewFlow.collectAsState()
        // The keys make the effect run again whenever the WebView instance changes or connectivity
        // flips. A check starts only while online and while a WebView exists.
        LaunchedEffect(currentWebView, isOnline) {
            if (isOnline && currentWebView != null) {
                checkWebViewHealth()
            }
        }
        // initWebView is passed as a lambda, so the screen can trigger creation without holding
        // the activity's methods directly.
        AppScreen(
            activity = this,
            mainViewModel = mainViewModel,
            webViewViewModel = webViewViewModel,
            appLogger = appLogger,
            webViewReadyState = webViewReadyState,
            webViewFlow = webViewFlow,
            pendingWebViewFlow = pendingWebViewFlow,
            webViewManager = webViewManager,
            initWebView = { initWebView() },
            webViewStateFlow = webViewStateFlow,
            deepLinkState = deepLinkState
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityLogger = ActivityLogger(2) { this@MainActivity }

        // 0. Initialize ViewModels
        val viewModelFactory = ViewModelFactory(15)
        // Both view models use the same factory. ViewModelProvider returns the existing instances
        // when the activity is recreated after a configuration change.
        mainViewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
        webViewViewModel = ViewModelProvider(this, viewModelFactory)[WebViewViewModel::class.java]
        // Restore only if same instance (config change), else discard (process death)
        savedWebViewState = if (savedInstanceState != null && webViewViewModel.isSameInstance) {
            savedInstanceState.getBundle("webview_saved_state")
        } else null
        // Set only after the check above. A view model that survives a configuration change
        // therefore reports true on the next onCreate, and the saved bundle is restored.
        webViewViewModel.isSameInstance = true
        webViewManager = WebViewManager(
            this,
            WebViewHost(this),
            lifecycle
        )

        // The lock object created here is the one the restore step further down synchronizes on.
        webViewStatePersistence = WebViewStatePersistence().apply {
            applicationContext = this@MainActivity.applicationContext
            lock = Any()
        }

        // Walking the whole cache directory tree can be slow, so the size is measured on the IO
        // dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val cacheSize = calculateDirectorySize(cacheDir)
            activityLogger.log("CACHE", "Cache size: $cacheSize bytes")
        }

        // 1. Connectivity monitoring
        val onConnectivityChanged: (Boolean) -> Unit = { connected ->
            mainViewModel.isOnline.value = connected
            if (connected) checkWebViewHealth()
        }
        val monitor = ConnectivityMonitor()
        monitor.logger = activityLogger
        monitor.onConnectivityChanged = onConnectivityChanged
        monitor.connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        monitor.isConnected = true
        connectivityMonitor = monitor
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        val connectivityManager = monitor.connectivityManager
        // activeNetwork can be null. Missing capabilities count as offline.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val hasInternet = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        monitor.isConnected = hasInternet
        // Called once directly so the view model holds the real state before any callback arrives.
        // The WebView does not exist yet, so any health check here returns at its first line.
        onConnectivityChanged(hasInternet)
        val networkCallback = NetworkStatusCallback(0, monitor)
        monitor.networkCallback = networkCallback
        // This callback is unregistered in onDestroy.
        connectivityManager.registerNetworkCallback(request, networkCallback)

        enableEdgeToEdge()

        // 2. Handle Init
        initWebView()
        // Publishes the result of initWebView, which is null if creation failed.
        webViewFlow.value = webView

        // Observe the process lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        // Runs after initWebView, so an accepted link can load straight into the new WebView.
        handleIntent(intent)

        lifecycleScope.launch(Dispatchers.IO) {
            activityLogger.log("LIFECYCLE", "MainActivity created")
        }
        // Runs tasks 1, 2 and 4 one after another on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) { for (id in listOf(1, 2, 4)) MainActivityTask(id, this@MainActivity).run() }

        // Schedule the periodic sync worker
        try {
            // The only requirement here is a connected network before the work may run.
            val constraints = Constraints(
                NetworkType.CONNECTED, false, false, false, false, -1L, -1L, LinkedHashSet<Constraints.ContentUriTrigger>().toSet()
            )
            val builder = SyncWorkRequestBuilder()
            builder.workSpec.constraints = constraints
            val workRequest = builder.build()
            val workManager = WorkManagerImpl.getInstance(applicationContext)
            // With ExistingWorkPolicy.KEEP, a request under the same unique name that is still
            // pending or running is kept, and the new one is dropped. Repeated launches therefore
            // do not stack duplicate syncs.
            WorkContinuationImpl(
                workManager,
                "SolmeTroSyncWork",
                ExistingWorkPolicy.KEEP,
                Collections.singletonList(workRequest)
            ).enqueue()
            activityLogger.log("WORK_MANAGER", "Scheduled periodic SyncWorker.")
        } catch (e: Exception) {
            // A scheduling failure is logged, and onCreate carries on.
            Log.e("WorkerScheduler", "Failed to schedule SyncWorker", e)
        }

        // Restores the saved bundle on the main thread after onCreate, holding the same lock the
        // persistence object exposes.
        lifecycleScope.launch {
            synchronized(webViewStatePersistence.lock) {
                savedWebViewState?.let { state -> webView?.restoreState(state) }
            }
        }

        // 3. UI Setup.
        WebView.setWebContentsDebuggingEnabled(false)

        setContent {
            MainContent()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the newest intent.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * The link comes from the intent's data first, then the "deepLink" extra, then the "url"
     * extra. With a base of B, "news/1" becomes "B/news/1" and "/news" becomes "B/news". An
     * absolute URL is kept only if it equals B or starts with "B/", so any other host is ignored.
     */
    fun handleIntent(intent: Intent?) {
        val explicitLink = intent?.dataString
            ?: intent?.extras?.getString("deepLink")
            ?: intent?.extras?.getString("url")

        val targetUrl = explicitLink?.let {
            val base = AppConfig.BASE_URL.trimEnd('/')
            if (!it.startsWith("http://") && !it.startsWith("https://")) {
                if (it.startsWith("/")) "$base$it" else "$base/$it"
            } else it.takeIf { url -> url == base || url.startsWith("$base/") }
        }

        targetUrl?.let {
            activityLogger.log("DEEP_LINK", "Extracted Deep Link URL: $it")
            hasDeepLink = true
            webViewViewModel.pendingDeepLinkUrl.value = it
            // When a WebView exists the URL loads at once and the pending value is cleared.
            // Otherwise the URL stays in pendingDeepLinkUrl.
            webView?.apply {
                loadUrl(it)
                webViewViewModel.pendingDeepLinkUrl.value = null
            }
        }
    }

    fun initWebView() {
        // The WebView package check is skipped when running under Robolectric
        try {
            // This lookup succeeds only when Robolectric is on the classpath, and in that case the
            // provider check is skipped.
            Class.forName("org.robolectric.Robolectric")
        } catch (e: ClassNotFoundException) {
            // Check that a WebView package is installed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // getCurrentWebViewPackage exists from API 26. A null result or an exception
                    // means no WebView provider is available, so an error is posted and no WebView
                    // is created.
                    if (WebView.getCurrentWebViewPackage() == null) {
                        webViewViewModel.postError(true)
                        return
                    }
                } catch (e1: Exception) {
                    webViewViewModel.postError(true)
                    return
                }
            }
        }

        try {
            // If creation throws, the error is posted and webView keeps its previous value.
            webView = webViewManager.createWebView()
        } catch (e: Exception) {
            Log.e("MainActivity", "Failed to initialize WebView package", e)
            webViewViewModel.postError(true)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            activityLogger.log("LIFECYCLE", "MainActivity resumed")
        }

        // CRITICAL: Explicitly resume WebView on Resume
        webView?.let { wv ->
            wv.onResume()
            // resumeTimers acts on all WebViews in the process. It pairs with pauseTimers in
            // onPause.
            wv.resumeTimers()
            checkWebViewHealth()

            val url = wv.url
            // Blank pages are skipped. The readiness result is only logged.
            if (!url.isNullOrBlank() && url != "about:blank") {
                checkPageReady(wv) { isReady ->
                    if (!isReady) {
                        activityLogger.log("WATCHDOG", "Page not ready after resume: $url")
                    }
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Regaining window focus also starts a health check.
            checkWebViewHealth()
        }
    }

    /**
     * The check evaluates "1+1" and, after 3000 ms on the main thread, looks at whether the
     * callback set the flag. Three stalls in a row give a reload, then a recreate, then a load of
     * the base URL. A successful check resets the stage.
     */
    fun checkWebViewHealth() {
        if (webView == null) return

        // Only the newest probe decides. A resume and a focus change within three seconds collapse
        // into a single timeout.
        healthCheckJob?.cancel()
        var healthCheckCompleted = false
        // If evaluation throws, the flag stays false, and recovery follows once the delay ends.
        try {
            webView?.evaluateJavascript("1+1") { healthCheckCompleted = true }
        } catch (e: Exception) { /* Ignore */ }

        healthCheckJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            if (!healthCheckCompleted) {
                recoverWebView(webView?.url ?: AppConfig.BASE_URL)
            } else {
                recoveryStage = 0
            }
        }
    }

    /**
     * The argument is the URL that stage 2 loads, and it is also used as log text.
     */
    fun recoverWebView(reason: String) {
        recoveryStage++

        when (recoveryStage) {
            1 -> {
                activityLogger.log("WATCHDOG", "Recovery stage 1: Reload page ($reason)")
                webView?.reload()
            }
            2 -> {
                activityLogger.log("WATCHDOG", "Recovery stage 2: Recreate WebView and load $reason")
                runOnUiThread {
                    destroyWebView()
                    // The URL is put into pendingDeepLinkUrl before the new WebView is created.
                    // Republishing webViewFlow afterwards lets Compose pick up the new instance.
                    webViewViewModel.pendingDeepLinkUrl.value = reason
                    initWebView()
                    webViewFlow.value = webView
                }
            }
            else -> {
                activityLogger.log("WATCHDOG", "Recovery stage 3: Load BASE_URL")
                // Reset so that the next failure starts again with a reload.
                recoveryStage = 0
                webView?.loadUrl(AppConfig.BASE_URL)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // CRITICAL: Explicitly pause WebView on Pause
        webView?.let { wv ->
            wv.onPause()
            // This stops JavaScript timers for every WebView in the process until onResume.
            wv.pauseTimers()
        }
    }

    /**
     * Cancels the job held in webViewStateFlow, then stores the live WebView's state. When there
     * is no WebView, the copy taken in onStop is stored instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        webViewStateFlow.value?.cancel()
        webViewStateFlow.value = null
        super.onSaveInstanceState(outState)
        webView?.run {
            outState.putBundle("webview_saved_state", Bundle().also { saveState(it) })
        } ?: run {
            savedWebViewState?.let { outState.putBundle("webview_saved_state", it) }
        }
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        webView?.let { wv ->
            // Keep a copy of the WebView state for onSaveInstanceState.
            val bundle = Bundle()
            // The snapshot means a state is still available if the WebView is gone before
            // onSaveInstanceState runs.
            wv.saveState(bundle)
            savedWebViewState = bundle
        }
    }

    override fun onDestroy() {
        // 1. Cancel all ongoing jobs first
        resumeJob?.cancel()
        healthCheckJob?.cancel()
        webViewStateFlow.value?.cancel()

        // 2. Unregister ConnectivityMonitor
        connectivityMonitor?.let { monitor ->
            monitor.networkCallback?.let { callback ->
                try {
                    val cm = monitor.connectivityManager
                    // Unregistering can throw, for example if the callback was never registered.
                    // That failure is logged, and the callback reference is cleared anyway.
                    cm.unregisterNetworkCallback(callback)
                } catch (e: Exception) {
                    Log.w("ConnectivityMonitor", "Failed to unregister connectivity callback", e)
                }
            }
            monitor.networkCallback = null
        }

        // 3. Unregister LifecycleObserver
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)

        // 4. Cleanup WebView
        if (::webViewManager.isInitialized && WebViewManager.instance === webViewManager) {
            // The shared instance is cleared only if it still points to this activity's manager,
            // so a manager that a newer activity installed is left alone.
            WebViewManager.instance = null
        }

        pendingWebViewFlow.value?.let { pendingWv ->
            runOnUiThread {
                // The pending WebView is stopped, paused and destroyed on the UI thread.
                pendingWv.run { stopLoading(); onPause(); destroy() }
            }
        }

        webView?.let { wv ->
            (wv.parent as? ViewGroup)?.removeView(wv)
            // The view is removed from its parent and its clients are swapped for detached ones
            // before destroy() is called.
            wv.webChromeClient = DetachedWebChromeClient()
            wv.webViewClient = DetachedWebViewClient()
            wv.destroy()
        }

        // 5. Finally call super
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Clear the WebView cache; the site's web storage is kept.
        webView?.clearCache(true)
    }


    /**
     * The steps run in order: detach, stop, load a blank page, clear history, cache and form data,
     * remove child views, then destroy. Any exception is logged, and webView is set to null in
     * every case.
     */
    fun destroyWebView() {
        webView?.let { wv ->
            try {
                (wv.parent as? ViewGroup)?.removeView(wv)
                wv.stopLoading()
                wv.loadUrl("about:blank")
                wv.clearHistory()
                wv.clearCache(true)
                wv.clearFormData()
                wv.removeAllViews()
                wv.destroy()
            } catch (e: Exception) {
                Log.e("MainActivity", "Error destroying WebView", e)
            }
        }
        webView = null
    }
}
