/*
 * The request is built once, at construction, and build returns that same instance; 15 minutes is
 * WorkManager's shortest periodic interval.
 */
package unnamed

import androidx.work.PeriodicWorkRequest
import androidx.work.impl.model.WorkSpec
import java.util.concurrent.TimeUnit

/** SyncWorker every 15 minutes; workSpec is the request's own, so changes before build() hold. */
class SyncWorkRequestBuilder {
    private val request = PeriodicWorkRequest.Builder(SyncWorker::class.java, 15, TimeUnit.MINUTES).build()
    val workSpec: WorkSpec get() = request.workSpec

    fun build(): PeriodicWorkRequest = request
}
