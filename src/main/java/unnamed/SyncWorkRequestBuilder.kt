package unnamed

import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit

/** SyncWorker every 15 minutes; workSpec is the request's own, so changes before build() hold. */
class SyncWorkRequestBuilder {
    private val request = PeriodicWorkRequest.Builder(SyncWorker::class.java, 15, TimeUnit.MINUTES).build()
    val workSpec: WorkSpecification get() = request.workSpec

    fun build(): PeriodicWork = request
}
