package unnamed;

import androidx.room.util.DBUtil;

/** Full-text-search sync triggers of a database, dropped before a migration. */
public final class FtsTriggers {
    private FtsTriggers() {}

    public static void dropSyncTriggers(DatabaseConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection.db);
    }
}
