package com.solmetro.durgapuja.data;

import androidx.room.Dao;
import androidx.room.Insert;

/**
 * Writes rows of the log table.
 */
@Dao
public interface LogDao {
    @Insert
    void insert(LogEntry entry);
}
