/*
 * Implements ExperimentDao on a RoomDatabase by building callables and running them through
 * RoomHelper.performTransaction with the caller's Continuation. The lookup passes the flags (true,
 * false) and the delete passes (false, true).
 */
package unnamed;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class ExperimentDaoImpl implements ExperimentDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertionAdapter;

    public ExperimentDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new ExperimentInsertAdapter(this);
    }

    @Override
    public final Object getExperimentsByType(ExperimentSource experimentSource, List list, Continuation continuation) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM gnp_experiments WHERE experiment_source = ? AND experiment_type IN (");
        // One bind placeholder per requested experiment type.
        int size = list.size();
        // For three types the loop appends "?,?,?", giving "... IN (?,?,?)"; an empty list yields
        // "IN ()". The first ? in the query stands for experiment_source.
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        String sb = builder.toString();
        QueryCallable queryCallable = new QueryCallable(sb, experimentSource,list,4);
        return RoomHelper.performTransaction(database, true, false, queryCallable, continuation);
    }

    @Override
    public final Object deleteExperiments(List list, Continuation continuation) {
        // list.getClass() throws NullPointerException for a null list before any transaction
        // starts.
        list.getClass();
        TransactionCallable transactionCallable = new TransactionCallable(this, list, 12, null);
        return RoomHelper.performTransaction(database, false, true, transactionCallable, continuation);
    }
}
