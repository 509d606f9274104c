package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;

/** Room's table-invalidation tracker, keeping the names of the tables it watches. */
public final class TableChangeTracker extends InvalidationTracker {
    public final String[] tableNames;

    public TableChangeTracker(RoomDatabase database, Map shadowTables, Map viewTables,
            String... tableNames) {
        super(database, shadowTables, viewTables, tableNames);
        this.tableNames = tableNames;
    }
}
