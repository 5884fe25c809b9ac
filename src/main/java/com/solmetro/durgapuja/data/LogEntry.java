/*
 * Room maps each instance to one row of the log table; AppLogger fills it and LogDao inserts it.
 */
package com.solmetro.durgapuja.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One row of the app's log. */
@Entity(tableName = "log")
public class LogEntry {
    /**
     * The constructor leaves this at 0, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long time;
    public String level;
    public String tag;
    public String message;

    public LogEntry(long time, String level, String tag, String message) {
        this.time = time;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }
}
