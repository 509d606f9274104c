/*
 * Holds the settings a database is built from: context, file name, open-helper factory, migration
 * data, executors, threading and journal options, type converters, auto-migration specs and
 * callbacks. The constructor stores each argument by reference exactly as given. Only two fields
 * stay mutable after construction.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SqliteOpenHelperFactory sqliteOpenHelperFactory;
    public final JobRequestBuilder migrationContainer;
    public final List migrationPaths;
    public final boolean multiInstanceInvalidation;
    public final int sqliteDatabaseVersion;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean allowMainThreadQueries;
    public final boolean writeAheadLoggingEnabled;
    public final Set typeConverters;
    public final List autoMigrationSpecs;
    public final List callbacks;
    public final boolean requireMigration;
    public final BlockingContext journalMode;
    public boolean initialized;
    public int maxQueryCount;

    public DatabaseConfiguration(Context context, String name, SqliteOpenHelperFactory sqliteOpenHelperFactory,
            JobRequestBuilder migrationContainer, List migrationPaths, boolean multiInstanceInvalidation,
            int sqliteDatabaseVersion, Executor queryExecutor, Executor transactionExecutor,
            boolean allowMainThreadQueries, boolean writeAheadLoggingEnabled, Set typeConverters,
            List autoMigrationSpecs, List callbacks, boolean requireMigration, BlockingContext journalMode) {
        // Only context is null-checked; a null name, executor or list is stored as is.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrationContainer = migrationContainer;
        this.migrationPaths = migrationPaths;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.sqliteDatabaseVersion = sqliteDatabaseVersion;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.writeAheadLoggingEnabled = writeAheadLoggingEnabled;
        this.typeConverters = typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs;
        this.callbacks = callbacks;
        this.requireMigration = requireMigration;
        this.journalMode = journalMode;
        // These are the only non-final fields, so they take fixed starting values here instead of
        // arguments, and callers may change them later.
        initialized = true;
        maxQueryCount = 25;
    }
}
