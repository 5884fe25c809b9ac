/*
 * WorkManager runs doWork on a background thread. It fetches the base address with the shared
 * client and logs the status code to Logcat and, when a logger is set, to the database.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import okhttp3.Call
import okhttp3.Request

/** The periodic sync: one request to the site; success on a successful answer, else retry. */
class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        @Volatile var client: Call.Factory? = null
        @Volatile var logger: AppLogger? = null
    }

    override fun doWork(): Result = try {
        // use closes the response. A null client throws here and, like any other failure, is
        // caught and retried; non-2xx codes such as 503 also retry.
        client!!.newCall(Request.Builder().url(AppConfig.BASE_URL).build()).execute().use {
            log("Sync answered ${it.code}")
            if (it.isSuccessful) Result.success() else Result.retry()
        }
    } catch (e: Exception) {
        log("Sync failed: $e")
        Result.retry()
    }

    private fun log(msg: String) {
        Log.i("SyncWorker", msg)
        logger?.log("INFO", "SyncWorker", msg)
    }
}
