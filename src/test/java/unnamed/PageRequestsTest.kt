package unnamed

import android.Manifest.permission.*
import android.content.*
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
    private val activity by lazy {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
    private val chrome get() = activity.webView!!.webChromeClient!!
    @After fun tearDown() = site.stop()
    @Test fun fileChooser() {
        val (a, b) = listOf("content://f/a", "content://f/b").map(Uri::parse)
        val clip = Intent().apply { clipData = ClipData.newRawUri("", a).apply { addItem(ClipData.Item(b)) } }
        for ((mode, data, want) in listOf(Triple(0, Intent().setData(a), arrayOf(a)), Triple(1, clip, arrayOf(a, b)), Triple(0, null, null))) {
            var got: Array<Uri>? = arrayOf()
            chrome.onShowFileChooser(activity.webView, { got = it }, object : WebChromeClient.FileChooserParams() {
                override fun getMode() = mode
                override fun getAcceptTypes() = arrayOf<String>()
                override fun isCaptureEnabled() = false
                override fun getTitle() = null
                override fun getFilenameHint() = null
                override fun createIntent() = Intent()
            })
            val intent = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(mode == 1, intent.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE))
            shadowOf(activity).receiveResult(intent, if (data == null) 0 else -1, data)
            assertArrayEquals(want, got)
        }
    }
    @Test fun cameraAndMicrophone() {
        for (grants in listOf(intArrayOf(0, 0), intArrayOf(0, -1))) {
            var granted: Array<String>? = null
            chrome.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin() = Uri.EMPTY
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
                override fun grant(r: Array<String>) { granted = r }
                override fun deny() { granted = arrayOf() }
            })
            val asked = shadowOf(activity).lastRequestedPermission
            assertArrayEquals(arrayOf(CAMERA, RECORD_AUDIO), asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants)
            assertEquals(if (grants[1] == 0) 2 else 0, granted!!.size)
        }
    }
    @Test fun geolocation() {
        val allowed = mutableListOf<Boolean>()
        repeat(2) {
            chrome.onGeolocationPermissionsShowPrompt(site.url) { _, allow, _ -> allowed += allow }
            shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION)
        }
        assertEquals(listOf(false, true), allowed)
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
    }
    @Test fun fullScreenLeftByBack() {
        val video = View(activity)
        var hidden = false
        chrome.onShowCustomView(video) { hidden = true }
        assertTrue(activity.isFullscreen && video.parent === activity.window.decorView)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFullscreen || video.parent != null || !hidden)
    }
}
