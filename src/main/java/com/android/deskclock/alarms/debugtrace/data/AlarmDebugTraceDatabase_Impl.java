/*
 * Concrete trace database. It tracks changes to the alarm and alarm-instance debug trace tables
 * and opens through AlarmDebugTraceDatabaseCallback. It declares no type converters,
 * auto-migrations or migration specs, and creates its DAO lazily, once.
 */
package com.android.deskclock.alarms.debugtrace.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AlarmDebugTraceDao;
import unnamed.AlarmDebugTraceDaoImpl;
import unnamed.AlarmDebugTraceDatabaseCallback;
import unnamed.DatabaseOpenDelegate;
import unnamed.TableChangeTracker;

public final class AlarmDebugTraceDatabase_Impl extends AlarmDebugTraceDatabase {
    private volatile AlarmDebugTraceDao traceDao;

    public AlarmDebugTraceDatabase_Impl() {}

    @Override
    protected final TableChangeTracker createTableChangeTracker() {
        return new TableChangeTracker(this, new HashMap(0), new HashMap(0), "alarm_debug_trace", "alarm_instance_debug_trace");
    }

    @Override
    protected final DatabaseOpenDelegate createOpenHelper() {
        return new AlarmDebugTraceDatabaseCallback(this);
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        final Map map = new HashMap<Object, Object>();
        // Maps the DAO class to an empty list, declaring that it needs no type converters.
        map.put(AlarmDebugTraceDao.class, Collections.EMPTY_LIST);
        return (Map<Class<?>, List<Class<?>>>)map;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List getAutoMigrations() {
        return new ArrayList();
    }

    @Override
    public final AlarmDebugTraceDao traceDao() {
        // The volatile read skips the lock once the DAO is set. The second null check under the
        // lock makes concurrent first callers share one DAO instance.
        if (this.traceDao != null) {
            return this.traceDao;
        }
        synchronized (this) {
            if (this.traceDao == null) {
                this.traceDao = new AlarmDebugTraceDaoImpl(this);
            }
            return this.traceDao;
        }
    }
}
