package unnamed

/** The app's work scheduler: WorkManager. */
typealias WorkScheduler = androidx.work.WorkManager
