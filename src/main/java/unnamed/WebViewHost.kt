/*
 * Two WebView callback objects that copy page and chrome events into the given activity's fields
 * and view-model flows. The page client marks loading on start and launches MainActivityTask(0) on
 * the activity's lifecycle scope. On finish it runs a script whose answer feeds
 * WatchdogBlankScreenCheck. The chrome client passes file picks, capture permissions and
 * geolocation to the activity's launchers and callback fields. It shows fullscreen video by adding
 * the view to the window's decor view. A back callback, registered once and enabled only while
 * that view is shown, routes Back to hiding it.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as Perms
import androidx.lifecycle.lifecycleScope
import com.solmetro.durgapuja.MainActivity
import kotlinx.coroutines.launch

/**
 * The WebViewClient and WebChromeClient behaviour of the app's WebView, kept in the activity's fields.
 */
class WebViewHost(val activity: MainActivity) {
    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            activity.isLoading = true
            activity.lastPageUrl = url
            activity.webViewViewModel.isPageLoaded.value = false
            activity.webViewViewModel.isLoadTimedOut.value = false
            // Both load flags are reset, so each new load starts as not loaded and not timed out.
            // The task is launched in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            activity.lifecycleScope.launch { MainActivityTask(0, activity).run() }
        }

        // evaluateJavascript hands back a JSON-encoded value, so only the literal "true" counts as
        // blank. A missing body gives !null, and a body of only whitespace gives !'', and both
        // give "true". Any visible markup gives "false".
        override fun onPageFinished(view: WebView, url: String) {
            activity.isLoading = false
            activity.lastPageUrl = url
            activity.webViewViewModel.isPageLoaded.value = true
            activity.webViewViewModel.isLoadTimedOut.value = false
            // Blank when the body has no content.
            view.evaluateJavascript("!(document.body&&document.body.innerHTML.trim())") { blank ->
                WatchdogBlankScreenCheck(activity, url, 1).invoke(blank == "true")
            }
        }
    }

    val webChromeClient: WebChromeClient = object : WebChromeClient() {
        // The callback is created disabled and registered with the activity as lifecycle owner, so
        // it goes away with the activity. While enabled, it takes Back ahead of callbacks that
        // were added earlier.
        private val back = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = onHideCustomView()
        }.also { activity.onBackPressedDispatcher.addCallback(activity, it) }

        override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
            // A callback still waiting from an earlier chooser is answered with null first, which
            // cancels that pick, so no callback is left unanswered.
            activity.filePathCallback?.onReceiveValue(null)
            activity.filePathCallback = callback
            val intent = params.createIntent()
            // The page's multiple-selection mode is passed on as EXTRA_ALLOW_MULTIPLE on the
            // chooser intent.
            if (params.mode == FileChooserParams.MODE_OPEN_MULTIPLE) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            activity.fileChooserLauncher.launch(intent)
            // Returning true tells WebView that the callback will be answered later, from the
            // result of fileChooserLauncher.
            return true
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            activity.pendingPermissionRequest = request
            // Only video and audio capture map to Android permissions. Other resources are
            // dropped, so a request for only those launches with an empty array. The launcher gets
            // a raw request-permissions intent, so its result comes back as an Intent carrying the
            // names and results extras. The request is kept in pendingPermissionRequest for that
            // result to answer.
            val names = mapOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE to Manifest.permission.CAMERA,
                PermissionRequest.RESOURCE_AUDIO_CAPTURE to Manifest.permission.RECORD_AUDIO)
            val permissions = request.resources.mapNotNull { names[it] }.toTypedArray()
            activity.permissionLauncher.launch(Intent(Perms.ACTION_REQUEST_PERMISSIONS).putExtra(Perms.EXTRA_PERMISSIONS, permissions))
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            activity.geolocationCallback = callback
            val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // Holding either fine or coarse location counts as granted.
            val granted = location.any { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
            if (!granted) activity.requestPermissions(location, 0)
            // The origin is answered at once with the grant state at this moment, and
            // retain=false, so WebView does not remember the answer. When neither permission is
            // held, this prompt is denied, and the system request only affects later prompts.
            callback.invoke(origin, granted, false)
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            (activity.window.decorView as ViewGroup).addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            activity.customView = view
            activity.customViewCallback = callback
            activity.isFullscreen = true
            back.isEnabled = true
        }

        override fun onHideCustomView() {
            // The early return makes a second call do nothing, such as Back after WebView has
            // already hidden the view. Fields are cleared and the back callback is disabled before
            // removal and onCustomViewHidden, so a re-entrant call during those steps finds
            // customView null.
            val view = activity.customView ?: return
            val callback = activity.customViewCallback
            activity.customView = null
            activity.customViewCallback = null
            activity.isFullscreen = false
            back.isEnabled = false
            (activity.window.decorView as ViewGroup).removeView(view)
            callback?.onCustomViewHidden()
        }
    }
}
