package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.Map;

/**
 * Room's database base as the generated database classes of this app call it: the change tracker
 * and the open delegate come from the subclass, and are joined here to the Room runtime's open
 * helper, table-invalidation tracker and auto-migration list.
 */
public abstract class BaseDatabase extends RoomDatabase {

    protected abstract TableChangeTracker createTableChangeTracker();

    protected abstract DatabaseOpenDelegate createOpenHelper();

    public abstract List getAutoMigrations();

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return createTableChangeTracker();
    }

    /**
     * Opens the file named in the configuration through the configured SQLite factory; Room's open
     * helper creates, migrates and checks the tables with the subclass's delegate and its schema
     * hashes.
     */
    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        DatabaseOpenDelegate delegate = createOpenHelper();
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, delegate.identityHash,
                delegate.legacyIdentityHash);
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(callback)
                        .build());
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return getAutoMigrations();
    }

    /** Deletes every row of the tables the change tracker watches, in one transaction. */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : ((TableChangeTracker) getInvalidationTracker()).tableNames) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Starts change tracking on the connection the open delegate was handed. */
    public final void initInvalidationTracker(DatabaseConnection connection) {
        internalInitInvalidationTracker(connection.db);
    }
}
