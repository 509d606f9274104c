/*
 * Abstract subclass of bdh whose implementations must supply a TraceDao.
 */
package com.android.deskclock.system.debugtrace.data;

import unnamed.bdh;
import unnamed.TraceDao;

public abstract class SystemDebugTraceDatabase extends bdh {
    public abstract TraceDao getTraceDao();
}
