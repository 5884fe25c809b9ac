package unnamed

import com.solmetro.durgapuja.data.AppDatabase
import com.solmetro.durgapuja.data.LogEntry

/**
 * Writes log rows into the Room log table, on Room's background executor so callers on any
 * thread may use it.
 */
class AppLogger(private val db: AppDatabase) {
    fun log(level: String, tag: String, msg: String) {
        val entry = LogEntry(System.currentTimeMillis(), level, tag, msg)
        db.queryExecutor.execute { db.logDao().insert(entry) }
    }
}
