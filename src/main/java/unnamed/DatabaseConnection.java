package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The open database that Room hands to an open delegate while it creates or checks tables. */
public final class DatabaseConnection {
    public final SupportSQLiteDatabase db;

    public DatabaseConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }
}
