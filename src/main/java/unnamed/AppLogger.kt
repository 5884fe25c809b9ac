/*
 * Turns each call into a LogEntry stamped with the time of the call. Room refuses database work on
 * the main thread by default, so the insert is handed to Room's query executor.
 */
package unnamed

import com.solmetro.durgapuja.data.AppDatabase
import com.solmetro.durgapuja.data.LogEntry

/** Inserts log rows into Room, on Room's background executor so any thread may call it. */
class AppLogger(private val db: AppDatabase) {
    fun log(level: String, tag: String, msg: String) {
        val entry = LogEntry(System.currentTimeMillis(), level, tag, msg)
        db.queryExecutor.execute { db.logDao().insert(entry) }
    }
}
