/*
 * Abstract database that exposes a single DAO for alarm debug trace records.
 */
package com.android.deskclock.alarms.debugtrace.data;

import unnamed.AlarmDebugTraceDao;
import unnamed.BaseDatabase;

public abstract class AlarmDebugTraceDatabase extends BaseDatabase {
    public abstract AlarmDebugTraceDao traceDao();
}
