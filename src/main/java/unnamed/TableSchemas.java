package unnamed;

import androidx.room.util.TableInfo;

/** Reads a table's schema from an open database and compares it with the expected one. */
public final class TableSchemas {
    private TableSchemas() {}

    public static TableSchema read(DatabaseConnection connection, String tableName) {
        return new TableSchema(TableInfo.read(connection.db, tableName));
    }

    public static boolean matches(TableSchema expected, TableSchema found) {
        return expected.info.equals(found.info);
    }
}
