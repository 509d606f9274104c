/*
 * Adapts Room's open-delegate callbacks to methods that take a DatabaseConnection instead of a raw
 * SupportSQLiteDatabase. Each final override wraps the database in a new DatabaseConnection and
 * forwards to its abstract counterpart. onCreate and onPostMigrate forward with no argument, so
 * subclasses get no database there. onValidateSchema hands the subclass's ChainedFuture back to
 * Room as the ValidationResult.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open delegate as the generated callbacks of this app write it: schema version and the two
 * identity hashes, and table work on a DatabaseConnection. The Room runtime's calls are passed on.
 */
public abstract class DatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Only the version goes to Room's constructor; both hashes are just kept on this object for
     * its readers.
     */
    public final String identityHash;
    public final String legacyIdentityHash;

    public DatabaseOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version);
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void createAllTables(DatabaseConnection connection);

    public abstract void dropAllTables(DatabaseConnection connection);

    public abstract void onOpen(DatabaseConnection connection);

    public abstract void onPreMigrate(DatabaseConnection connection);

    public abstract void onCreate();

    public abstract void onPostMigrate();

    public abstract ChainedFuture onValidateSchema(DatabaseConnection connection);

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // A fresh wrapper is built on every callback, so no connection object is kept from one
        // call to the next.
        createAllTables(new DatabaseConnection(db));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        dropAllTables(new DatabaseConnection(db));
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        onOpen(new DatabaseConnection(db));
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // The database argument is dropped here, and likewise in onPostMigrate.
        onCreate();
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        onPreMigrate(new DatabaseConnection(db));
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        onPostMigrate();
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return onValidateSchema(new DatabaseConnection(db));
    }
}
