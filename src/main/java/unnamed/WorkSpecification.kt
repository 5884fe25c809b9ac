package unnamed

/** The stored description of a work request: WorkManager's WorkSpec. */
typealias WorkSpecification = androidx.work.impl.model.WorkSpec
