/*
 * Concrete subclass that creates one TraceDao_Impl on first request and keeps it. It also answers
 * the base class's hook methods. a() builds a bcw from empty table and view maps and the name
 * "system_debug_trace". c() supplies the open delegate. h() registers TraceDao with an empty list.
 * j() and u() each return a new empty collection.
 */
package com.android.deskclock.system.debugtrace.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.bcw;
import unnamed.bdl;
import unnamed.TraceDao;
import unnamed.TraceDao_Impl;
import unnamed.SystemDebugTraceOpenDelegate;

public final class SystemDebugTraceDatabase_Impl extends SystemDebugTraceDatabase {
    /**
     * Volatile, so a thread that sees it non-null on the unlocked fast path also sees a fully
     * constructed DAO.
     */
    private volatile TraceDao traceDao;

    @Override
    protected final bcw a() {
        HashMap tableMap = new HashMap(0);
        HashMap viewMap = new HashMap(0);
        return new bcw(this, tableMap, viewMap, "system_debug_trace");
    }

    @Override
    protected final bdl c() {
        return new SystemDebugTraceOpenDelegate(this);
    }

    @Override
    public final TraceDao getTraceDao() {
        TraceDao traceDao;
        if (this.traceDao != null) {
            return this.traceDao;
        }
        // The lock and the second check make sure two racing threads create only one
        // TraceDao_Impl; the loser returns the instance the winner stored.
        synchronized (this) {
            traceDao = this.traceDao;
            if (traceDao == null) {
                traceDao = new TraceDao_Impl(this);
                this.traceDao = traceDao;
            }
        }
        return traceDao;
    }

    @Override
    protected final Map h() {
        HashMap hashMap = new HashMap();
        hashMap.put(TraceDao.class, Collections.EMPTY_LIST);
        return hashMap;
    }

    @Override
    public final Set j() {
        return new HashSet();
    }

    @Override
    public final List u() {
        return new ArrayList();
    }
}
