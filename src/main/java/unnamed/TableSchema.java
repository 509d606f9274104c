/*
 * Wraps Room's TableInfo, either read from a database or built from the expected columns, so the
 * schema check can compare the two through info.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A table's name, columns, foreign keys and indices, as Room compares them. */
public final class TableSchema {
    public final TableInfo info;

    public TableSchema(TableInfo info) {
        this.info = info;
    }

    public TableSchema(String name, Map<String, TableColumn> columns, Set foreignKeys,
            Set indices) {
        // Unwraps each TableColumn to the Room column it holds, keeping the name keys, since
        // TableInfo takes Room columns.
        Map<String, TableInfo.Column> infoColumns = new HashMap<>(columns.size());
        for (Map.Entry<String, TableColumn> entry : columns.entrySet()) {
            infoColumns.put(entry.getKey(), entry.getValue().column);
        }
        this.info = new TableInfo(name, infoColumns, foreignKeys, indices);
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
