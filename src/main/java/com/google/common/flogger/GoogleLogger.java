/*
 * Flogger-style logger for one class, named by its internal class name; the statements it starts
 * (unnamed.LogRecord) go to android.util.Log under the class's simple name.
 */
package com.google.common.flogger;

import android.util.Log;

import unnamed.LogRecord;

public final class GoogleLogger {

    private final String tag;

    private GoogleLogger(String tag) {
        this.tag = tag;
    }

    public static GoogleLogger forInjectedClassName(String className) {
        return new GoogleLogger(LogRecord.tagFor(className));
    }

    /** A logger for the class that calls this method (found from the call stack). */
    public static GoogleLogger forEnclosingClass() {
        String className = new Throwable().getStackTrace()[1].getClassName();
        return new GoogleLogger(LogRecord.tagFor(className));
    }

    public LogRecord atSevere() {
        return new LogRecord(tag, Log.ERROR);
    }

    public LogRecord atWarning() {
        return new LogRecord(tag, Log.WARN);
    }

    public LogRecord atInfo() {
        return new LogRecord(tag, Log.INFO);
    }

}
