package unnamed;

/** Runs schema statements on an open database. */
public final class SqlStatements {
    private SqlStatements() {}

    public static void exec(DatabaseConnection connection, String sql) {
        connection.db.execSQL(sql);
    }
}
