/*
 * Keeps one lazily built Room database per process, stored as app_log.db and holding only the log
 * table that LogDao writes to.
 */
package com.solmetro.durgapuja.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The app's Room database (the log table); one instance per process. */
@Database(entities = {LogEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Volatile, so a thread that skips the lock still sees a fully built instance once another
    // thread has published it.
    private static volatile AppDatabase instance;

    public abstract LogDao logDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a database.
                if (instance == null) {
                    // The application context is used so the database never keeps a caller's
                    // activity alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_log.db").build();
                }
            }
        }
        return instance;
    }
}
