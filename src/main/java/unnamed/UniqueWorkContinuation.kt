package unnamed

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest

/** Enqueues one periodic request as unique work; policy is ExistingPeriodicWorkPolicy's ordinal + 1. */
class UniqueWorkContinuation(
    private val manager: WorkScheduler,
    private val name: String,
    private val policy: Int,
    private val work: List<PeriodicWorkRequest>,
    flags: Int
) {
    fun enqueue(): Operation =
        manager.enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.values()[policy - 1], work.single())
}
