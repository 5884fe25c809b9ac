package unnamed

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.*
import androidx.work.ListenableWorker.Result
import com.solmetro.durgapuja.MainActivity
import com.solmetro.durgapuja.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files
import java.util.UUID

/** MainActivity's start-up jobs: Room log, cache check, update check and the periodic sync. */
@RunWith(RobolectricTestRunner::class)
class StartupTasksTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun await(done: () -> Boolean) =
        (1..200).any { shadowOf(Looper.getMainLooper()).idle(); done() || run { Thread.sleep(25); false } }

    @Test fun startWritesLogRows() {
        val since = System.currentTimeMillis()
        start()
        val db = AppDatabase.getInstance(app)
        val tags = {
            runBlocking(Dispatchers.IO) {
                db.query("SELECT tag FROM log WHERE time >= ?", arrayOf(since))
                    .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }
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

    @Test fun updateDialogOnlyForAnotherVersion() {
        val site = StubSite()
        val activity = start()
        assertTrue(await { ShadowAlertDialog.getLatestAlertDialog() != null })
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        val url = "https://durgapuja.solmetro.com/app.apk"
        assertTrue(await { generateSequence { shadowOf(activity).nextStartedActivity }.any { it.dataString == url } })
        site.stop()
        ShadowAlertDialog.reset()
        val folder = Files.createTempDirectory("site").toFile()
        File(folder, "app-version.json").writeText("""{"version": "1.0", "url": "$url"}""")
        val same = StubSite(folder)
        runBlocking(Dispatchers.IO) { MainActivityTask(4, activity).run() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        same.stop()
    }

    @Test fun startKeepsOneConnectedPeriodicSync() {
        val sync = { start(); WorkManager.getInstance(app).getWorkInfosForUniqueWork("SolmeTroSyncWork").get().single() }
        val first = sync()
        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertNotNull(first.periodicityInfo)
        assertEquals(NetworkType.CONNECTED, first.constraints.requiredNetworkType)
        assertEquals(first.id, sync().id)
    }

    @Test fun syncWorkerSucceedsAgainstSiteAndRetriesWhenDown() {
        val site = StubSite()
        SyncWorker.client = HttpClientConfig(HttpClientBuilder())
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(), WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, null, null, null, null)
        assertEquals(Result.success(), SyncWorker(app, params).doWork())
        assertTrue(ShadowLog.getLogsForTag("SyncWorker").isNotEmpty())
        site.stop()
        assertEquals(Result.retry(), SyncWorker(app, params).doWork())
    }
}
