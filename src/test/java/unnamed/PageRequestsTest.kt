package unnamed

import android.Manifest.permission.*
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import androidx.startup.InitializationProvider
import com.solmetro.durgapuja.MainActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What a page asks of the app, through the chrome client MainActivity gives its WebView. */
@RunWith(RobolectricTestRunner::class)
class PageRequestsTest {
    private val site = StubSite()
    private lateinit var activity: MainActivity
    private lateinit var chrome: WebChromeClient

    @Before fun setUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        chrome = activity.webView!!.webChromeClient!!
    }

    @After fun tearDown() = site.stop()

    private fun choose(mode: Int, resultCode: Int, data: Intent?): Array<Uri>? {
        var got: Array<Uri>? = arrayOf()
        val params = object : FileChooserParams() {
            override fun getMode() = mode
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        assertTrue(chrome.onShowFileChooser(activity.webView!!, { got = it }, params))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(mode == FileChooserParams.MODE_OPEN_MULTIPLE, started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        shadowOf(activity).receiveResult(started.intent, resultCode, data)
        return got
    }

    @Test fun fileChooserAnswersOneSeveralOrNoFiles() {
        val a = Uri.parse("content://files/a")
        val b = Uri.parse("content://files/b")
        assertArrayEquals(arrayOf(a), choose(FileChooserParams.MODE_OPEN, RESULT_OK, Intent().setData(a)))
        val clip = ClipData.newRawUri("", a).apply { addItem(ClipData.Item(b)) }
        assertArrayEquals(arrayOf(a, b), choose(FileChooserParams.MODE_OPEN_MULTIPLE, RESULT_OK, Intent().apply { clipData = clip }))
        assertNull(choose(FileChooserParams.MODE_OPEN, RESULT_CANCELED, null))
        assertNull(activity.filePathCallback)
    }

    @Test fun cameraAndMicrophoneGrantedOrRefused() {
        for (grants in listOf(intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED), intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))) {
            var answer: Array<String>? = null
            val request = object : PermissionRequest() {
                override fun getOrigin() = Uri.parse(site.url)
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
                override fun grant(resources: Array<String>) { answer = resources }
                override fun deny() { answer = arrayOf() }
            }
            chrome.onPermissionRequest(request)
            val asked = shadowOf(activity).lastRequestedPermission
            assertArrayEquals(arrayOf(CAMERA, RECORD_AUDIO), asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants)
            assertEquals(if (grants.all { it == PERMISSION_GRANTED }) 2 else 0, answer!!.size)
            assertNull(activity.pendingPermissionRequest)
        }
    }

    @Test fun geolocationAnswersWhetherTheAppHoldsLocation() {
        var allowed: Boolean? = null
        val callback = GeolocationPermissions.Callback { _, allow, _ -> allowed = allow }
        chrome.onGeolocationPermissionsShowPrompt(site.url, callback)
        assertEquals(false, allowed)
        assertSame(callback, activity.geolocationCallback)
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION)
        chrome.onGeolocationPermissionsShowPrompt(site.url, callback)
        assertEquals(true, allowed)
    }

    @Test fun fullScreenVideoShowsAndLeavesOnHideOrBack() {
        val video = View(activity)
        var hidden = 0
        chrome.onShowCustomView(video) { hidden++ }
        assertTrue(activity.isFullscreen)
        assertSame(activity.window.decorView, video.parent)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFullscreen)
        assertNull(video.parent)
        assertEquals(1, hidden)
        chrome.onShowCustomView(video) { hidden++ }
        chrome.onHideCustomView()
        assertEquals(2, hidden)
        assertNull(activity.customView)
    }
}
