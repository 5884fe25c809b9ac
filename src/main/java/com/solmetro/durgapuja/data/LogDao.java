/*
 * Room generates this insert; AppLogger calls it on Room's query executor, away from the calling
 * thread.
 */
package com.solmetro.durgapuja.data;

import androidx.room.Dao;
import androidx.room.Insert;

/** Writes log rows. */
@Dao
public interface LogDao {
    @Insert
    void insert(LogEntry entry);
}
