/*
 * Level-filtered wrapper around android.util.Log with a lazily created shared instance and a
 * helper that builds short log tags. Each logging method writes only when the configured level is
 * at or below that method's priority, so a DEBUG level lets debug, info, warning and error
 * messages through. getValue reads a record's values at the index given by the level.
 */
package unnamed;

import android.util.Log;

public final class WorkLogger implements WorkLogging {
    public static volatile WorkLogger instance;
    public static final Object lock = new Object();
    public int level;

    public WorkLogger(int i) {
        this.level = i;
    }

    public static WorkLogger getInstance() {
        WorkLogger workLogger;
        // Creation and read happen under one lock, so concurrent first calls get the same
        // instance, which starts at the DEBUG level.
        synchronized (lock) {
            if (instance == null) {
                instance = new WorkLogger(Log.DEBUG);
            }
            workLogger = instance;
        }
        return workLogger;
    }

    /**
     * Tags are "WM-" plus at most the first 20 characters of the name, so a 25-character name
     * gives a 23-character tag.
     */
    public static String createRequestTag(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        } else {
            sb.append(str);
        }
        return sb.toString();
    }

    @Override
    public Object getValue(WorkSpec workSpec, Object obj) {
        WorkRecord workRecord = (WorkRecord) obj;
        workRecord.getClass();
        workSpec.getClass();
        return workRecord.values.get(this.level);
    }

    public void debug(String str, String str2) {
        if (this.level <= Log.DEBUG) {
            Log.d(str, str2);
        }
    }

    public void error(String str, String str2) {
        if (this.level <= Log.ERROR) {
            Log.e(str, str2);
        }
    }

    public void errorWithThrowable(String str, String str2, Throwable th) {
        if (this.level <= Log.ERROR) {
            Log.e(str, str2, th);
        }
    }

    public void info(String str, String str2) {
        if (this.level <= Log.INFO) {
            Log.i(str, str2);
        }
    }

    public void warning(String str, String str2) {
        if (this.level <= Log.WARN) {
            Log.w(str, str2);
        }
    }

    /**
     * The no-argument constructor leaves level at 0, which is below every Log priority, so all
     * messages pass.
     */
    public WorkLogger() {}
}
