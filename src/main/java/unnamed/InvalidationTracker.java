/*
 * Sets up change tracking for a RoomDatabase. The constructor builds a FlowProducer from the table
 * names, the shadow-table and view maps and the database's open helper, and then gives it a
 * ProviderTask that refers back to this tracker. awaitInitialization forwards to the producer's
 * initialize method. startTracking hands the producer the start and stop tasks, both ValueSupplier
 * instances whose get returns Unit.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class InvalidationTracker {
    public final RoomDatabase database;
    public final FlowProducer routedConnection;
    public final Map observerMap;
    public final ReentrantLock observerLock;
    public final AtomicInteger pendingTasks;
    public final FallbackProvider startTask;
    public final FallbackProvider stopTask;
    public final Object syncLock;
    private final Map shadowTableMap;
    private final Map viewTableMap;
    private final String[] tableNames;
    public OpenHelper openHelper;

    public InvalidationTracker(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.database = database;
        shadowTableMap = shadowTablesMap;
        viewTableMap = viewTables;
        this.tableNames = tableNames;
        FlowProducer flowProducer = new FlowProducer(database, shadowTablesMap, viewTables, tableNames, database.openHelper, new TrackerCallback((Object) this, 1, (byte[]) null));
        routedConnection = flowProducer;
        observerMap = new LinkedHashMap();
        observerLock = new ReentrantLock();
        // Counts pending tasks; CleanupContinuation decrements it once each time it runs.
        pendingTasks = new AtomicInteger(0);
        startTask = new ValueSupplier(0);
        stopTask = new ValueSupplier(2);
        Intrinsics.checkNotNullExpressionValue(Collections.newSetFromMap(new IdentityHashMap()), "newSetFromMap(...)");
        syncLock = new Object();
        flowProducer.provider = new ProviderTask(this, 8);
    }

    public final Object awaitInitialization(Continuation continuation) {
        Object initialize = routedConnection.initialize(continuation);
        // Passes the suspension marker through so the caller suspends too; any other result is
        // replaced by Unit.
        return initialize == CoroutineSingletons.COROUTINE_SUSPENDED ? initialize : Unit.INSTANCE;
    }

    public final void startTracking() {
        routedConnection.bindTasks(startTask, stopTask);
    }
}
