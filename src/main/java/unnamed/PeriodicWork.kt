package unnamed

/** A periodic work request. */
typealias PeriodicWork = androidx.work.PeriodicWorkRequest
