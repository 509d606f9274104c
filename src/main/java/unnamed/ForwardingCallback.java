/*
 * A TransactionHelper whose configure step passes the database to the wrapped Filter.
 */
package unnamed;

public final class ForwardingCallback extends TransactionHelper {
    final Filter delegate;

    public ForwardingCallback(Filter filter) {
        super();
        delegate = filter;
    }

    @Override

    public final void configure(SqliteDatabase db) {
        this.delegate.apply(db);
    }
}
