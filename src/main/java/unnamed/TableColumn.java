package unnamed;

import androidx.room.util.TableInfo;

/** One column of a table as the schema check expects it: Room's column description. */
public final class TableColumn {
    public final TableInfo.Column column;

    public TableColumn(String name, String type, boolean notNull, int primaryKeyPosition,
            String defaultValue, int createdFrom) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue,
                createdFrom);
    }
}
