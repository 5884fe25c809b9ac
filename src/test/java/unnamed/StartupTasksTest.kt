package unnamed

import android.content.DialogInterface
import android.os.Looper
import androidx.startup.InitializationProvider
import com.solmetro.durgapuja.MainActivity
import com.solmetro.durgapuja.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files

/** MainActivity's start-up tasks: the Room log, the cache check and the update check. */
@RunWith(RobolectricTestRunner::class)
class StartupTasksTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun await(done: () -> Boolean): Boolean {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return true; Thread.sleep(25) }
        return false
    }

    @Test fun startWritesLogRows() {
        val since = System.currentTimeMillis()
        start()
        val db = AppDatabase.getInstance(app)
        val tags = {
            runBlocking(Dispatchers.IO) {
                db.query("SELECT tag FROM log WHERE time >= ?", arrayOf(since)).use { c ->
                    generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
                }
            }
        }
        // LIFECYCLE from AppLogger itself, DATABASE through ActivityLogger once registered
        assertTrue(await { tags().containsAll(listOf("LIFECYCLE", "DATABASE")) })
    }

    @Test fun cacheOver150MbIsCleared() {
        val big = File(app.cacheDir, "big")
        RandomAccessFile(big, "rw").use { it.setLength(151L shl 20) }
        start()
        assertTrue(await { !big.exists() })
    }

    @Test fun updateDialogForNewerVersionOpensItsUrl() {
        val site = StubSite()
        try {
            val activity = start()
            assertTrue(await { ShadowAlertDialog.getLatestAlertDialog() != null })
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val urls = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }
            assertTrue(urls.contains("https://durgapuja.solmetro.com/app.apk"))
        } finally {
            site.stop()
        }
    }

    @Test fun noUpdateDialogForSameVersion() {
        val folder = Files.createTempDirectory("site").toFile()
        File(folder, "app-version.json").writeText("""{"version": "1.0", "url": "https://example.org/app.apk"}""")
        val site = StubSite(folder)
        try {
            val activity = start()
            runBlocking(Dispatchers.IO) { MainActivityTask(4, activity).run() }
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        } finally {
            site.stop()
        }
    }
}
