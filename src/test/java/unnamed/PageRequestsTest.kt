/*
 * Robolectric tests that call the chrome client of MainActivity's WebView directly and answer the
 * activities and permission requests it starts. Each instance serves the stubs folder and builds
 * the activity after the start-up provider. Before any test runs, it answers the first permission
 * request raised at start-up. answer takes the next activity started for result and feeds it
 * RESULT_OK with the given data. It returns that intent so a test can check what was launched.
 */
package unnamed

import android.Manifest.permission.*
import android.content.*
import android.content.pm.PackageManager.*
import android.net.Uri
import android.view.View
import android.webkit.*
import androidx.startup.InitializationProvider
import com.solmetro.durgapuja.MainActivity
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** A page's requests through the chrome client of MainActivity's WebView. */
@RunWith(RobolectricTestRunner::class)
class PageRequestsTest {
    private val site = StubSite()
    /**
     * The start-up provider must exist before the activity is built; let only puts the two calls
     * in that order.
     */
    private val activity = Robolectric.setupContentProvider(InitializationProvider::class.java).let {
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
    private val shadow = shadowOf(activity)
    private val chrome = activity.webView!!.webChromeClient!!
    private fun answer(data: Intent?) = shadow.nextStartedActivityForResult.intent.also { shadow.receiveResult(it, -1, data) }
    init { // answers the start-up notification request
        // Idles until a permission request appears, then answers it with no data, so each test
        // sees only its own requests.
        while (shadow.lastRequestedPermission == null) shadowOf(activity.mainLooper).idle()
        answer(null)
    }
    @After fun tearDown() = site.stop()
    @Test fun fileChooser() {
        val a = Uri.parse("content://a")
        var got: Array<Uri>? = null
        // The callback fills got. The params ask for multiple files and supply a plain intent.
        chrome.onShowFileChooser(activity.webView, { got = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE; override fun createIntent() = Intent()
            override fun getAcceptTypes() = arrayOf<String>(); override fun isCaptureEnabled() = false
            override fun getTitle() = null; override fun getFilenameHint() = null
        })
        // The launched intent must carry EXTRA_ALLOW_MULTIPLE, and the single URI in the clip data
        // must reach the callback.
        assertTrue(answer(Intent().apply { clipData = ClipData.newRawUri("", a) }).hasExtra(Intent.EXTRA_ALLOW_MULTIPLE))
        assertArrayEquals(arrayOf(a), got)
    }
    @Test fun permissions() {
        // The first round grants both permissions, and the second denies audio. The page then gets
        // both resources, or none, because deny empties the array. granted starts non-empty, so a
        // missing answer would be seen.
        for (grants in listOf(intArrayOf(0, 0), intArrayOf(0, -1))) {
            var granted = arrayOf("")
            chrome.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin() = Uri.EMPTY; override fun deny() { granted = arrayOf() }
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
                override fun grant(r: Array<String>) { granted = r }
            })
            val asked = shadow.lastRequestedPermission.requestedPermissions
            assertArrayEquals(arrayOf(CAMERA, RECORD_AUDIO), asked)
            answer(Intent().putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, asked).putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, grants))
            assertEquals(if (grants[1] == 0) 2 else 0, granted.size)
        }
        // No location permission is held, so the prompt is denied at once, and the system request
        // starts with fine location.
        chrome.onGeolocationPermissionsShowPrompt("") { _, allow, _ -> assertFalse(allow) }
        assertEquals(ACCESS_FINE_LOCATION, shadow.lastRequestedPermission.requestedPermissions[0])
    }
    @Test fun fullScreen() {
        var hidden = false
        // Back must hide the custom view and invoke its hidden callback.
        chrome.onShowCustomView(View(activity)) { hidden = true }
        assertTrue(activity.isFullscreen && activity.customView!!.parent === activity.window.decorView)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(!activity.isFullscreen && hidden)
    }
}
