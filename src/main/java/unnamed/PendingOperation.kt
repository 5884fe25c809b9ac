package unnamed

/** Background work that may still be pending: a coroutine Job. */
typealias PendingOperation = kotlinx.coroutines.Job
