/*
 * Robolectric tests of what MainActivity's start-up sets off: log rows in Room, cache trimming,
 * the update dialog, the periodic sync's registration and SyncWorker's outcome. start creates the
 * start-up provider and a new activity. await idles the main looper up to 200 times with 25 ms
 * sleeps, about five seconds, and reports whether the condition ever held.
 */
package unnamed

import android.content.DialogInterface.BUTTON_POSITIVE
import androidx.startup.InitializationProvider
import androidx.work.*
import androidx.work.WorkInfo.State.*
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
import java.io.*

/** Start-up jobs and the sync. */
@RunWith(RobolectricTestRunner::class)
class StartupTasksTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wm get() = WorkManager.getInstance(app)

    private fun start(): MainActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun await(done: () -> Boolean) =
        (1..200).any { shadowOf(app.mainLooper).idle(); done() || run { Thread.sleep(25); false } }

    @Test fun startLogsToRoom() {
        val since = System.currentTimeMillis()
        start()
        // Only rows written since this test began are counted, and the query runs on the IO
        // dispatcher.
        val tags = { runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance(app).query("SELECT tag FROM log WHERE time >= ?", arrayOf(since))
                .use { c -> buildSet { while (c.moveToNext()) add(c.getString(0)) } }
        } }
        assertTrue(await { tags().containsAll(listOf("LIFECYCLE", "DATABASE")) })
    }

    @Test fun cacheOver150MbIsCleared() {
        // setLength gives a file of 151 shl 20 bytes (151 MiB) without writing to it, one MiB over
        // the 150 MB of the test name.
        val big = File(app.cacheDir, "big").also { RandomAccessFile(it, "rw").use { f -> f.setLength(151L shl 20) } }
        start()
        assertTrue(await { !big.exists() })
    }

    @Test fun updateDialogOnlyForNewVersion() {
        val site = StubSite()
        val activity = start()
        val dialog = { ShadowAlertDialog.getLatestAlertDialog() }
        assertTrue(await { dialog() != null })
        // Clicking the positive button must start an activity that views the download URL.
        dialog().getButton(BUTTON_POSITIVE).performClick()
        val url = "https://durgapuja.solmetro.com/app.apk"
        // generateSequence drains every started activity until null, so the view intent is found
        // wherever it sits in the queue.
        assertTrue(await { generateSequence { shadowOf(activity).nextStartedActivity }.any { it.dataString == url } })
        site.stop()
        ShadowAlertDialog.reset()
        val dir = File(app.filesDir, "site").apply { mkdirs() }
        // A second server answers app-version.json with version 1.0, which the test expects not to
        // count as new, so MainActivityTask(4) must leave no dialog.
        File(dir, "app-version.json").writeText("""{"version": "1.0", "url": "$url"}""")
        val same = StubSite(dir)
        runBlocking(Dispatchers.IO) { MainActivityTask(4, activity).run() }
        assertTrue(await { dialog() == null })
        same.stop()
    }

    @Test fun oneConnectedPeriodicSync() {
        // The work must be enqueued, need a connected network and be periodic. A second start must
        // keep the same single entry with the same id.
        val sync = { start(); wm.getWorkInfosForUniqueWork("SolmeTroSyncWork").get().single() }
        val first = sync()
        assertEquals(listOf(ENQUEUED, NetworkType.CONNECTED, true),
            listOf(first.state, first.constraints.requiredNetworkType, first.periodicityInfo != null))
        assertEquals(first.id, sync().id)
    }

    @Test fun syncWorkerSucceedsOrRetries() {
        val site = StubSite()
        start()
        // SyncWorker's static client is set before any worker runs.
        SyncWorker.client = HttpClientConfig(HttpClientBuilder())
        val run = { OneTimeWorkRequest.from(SyncWorker::class.java).also { wm.enqueue(it) }.id }
        run().let { assertTrue(await { wm.getWorkInfoById(it).get()!!.state == SUCCEEDED }) }
        site.stop()
        // With the server stopped, runAttemptCount reaching 1 shows that the work was retried
        // rather than failed.
        run().let { assertTrue(await { wm.getWorkInfoById(it).get()!!.runAttemptCount == 1 }) }
    }
}
