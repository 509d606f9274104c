/*
 * Base class for inserting entities: a subclass supplies the SQL text through createQuery and
 * binds one entity's values through bind. insertAndReturnIds prepares one statement and reuses it
 * for the whole collection, returning one row id per input in input order. insert runs the
 * statement once for a single entity. Both close their statements on success and on error.
 */
package unnamed;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class EntityInsertionAdapter {
    public EntityInsertionAdapter() {}

    protected abstract String createQuery();

    protected abstract void bind(SqliteStatement statement, Object entity);

    public final List insertAndReturnIds(SqlConnection connection, Collection entities) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        List result = new BuildableList(10);
        SqliteStatement statement = connection.prepare(createQuery());
        try {
            Iterator it = entities.iterator();
            while (it.hasNext()) {
                Object entity = it.next();
                // A null entity is not inserted and gets -1, so result positions stay aligned with
                // the input.
                if (entity == null) {
                    result.add(-1L);
                } else {
                    bind(statement, entity);
                    statement.step();
                    // Reset and clearBindings let the same statement run again for the next entity
                    // without keeping its old values.
                    statement.reset();
                    statement.clearBindings();
                    Intrinsics.checkNotNullParameter(connection, "connection");
                    // Zero changed rows also yields -1; otherwise last_insert_rowid supplies the
                    // new row's id.
                    if (SqliteHelpers.changes(connection) == 0) {
                        result.add(-1L);
                    } else {
                        SqliteStatement rowIdStatement = connection.prepare("SELECT last_insert_rowid()");
                        try {
                            rowIdStatement.step();
                            final long rowId = rowIdStatement.getLong(0);
                            CloseableKt.closeFinally(rowIdStatement, null);
                            result.add(rowId);
                        } catch (Throwable rowIdError) {
                            try {
                                throw rowIdError;
                            } finally {
                                CloseableKt.closeFinally(rowIdStatement, rowIdError);
                            }
                        }
                    }
                }
            }
            CloseableKt.closeFinally(statement, null);
            // Returned through CollectionUtils.unmodifiableList; an empty input gives an empty
            // list.
            return CollectionUtils.unmodifiableList(result);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(statement, e);
            }
        }
    }

    public final void insert(SqlConnection connection, Object entity) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // A null entity returns at once, before any statement is prepared.
        if (entity == null) {
            return;
        }
        SqliteStatement statement = connection.prepare(createQuery());
        try {
            bind(statement, entity);
            statement.step();
            CloseableKt.closeFinally(statement, null);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(statement, e);
            }
        }
    }

    public EntityInsertionAdapter(int i) {}
}
