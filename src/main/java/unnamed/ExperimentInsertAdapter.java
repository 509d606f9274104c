/*
 * Supplies the insert SQL and positional binding for one experiment row. With SQLite's OR IGNORE,
 * a row that would break a constraint is skipped without an error, and an id of 0 is stored as
 * NULL through nullif.
 */
package unnamed;

import java.util.Objects;

final class ExperimentInsertAdapter extends EntityInsertAdapter {
    public ExperimentInsertAdapter(ExperimentDaoImpl experimentDaoImpl) {
        super();
        Objects.requireNonNull(experimentDaoImpl);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR IGNORE INTO `gnp_experiments` (`id`,`account_name`,`experiment_id`,`experiment_type`,`insertion_time`,`experiment_source`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    protected final void bind(SupportStatement supportStatement, Object obj) {
        ExperimentEntity experimentEntity2 = (ExperimentEntity) obj;
        supportStatement.bindLong(1, experimentEntity2.id);
        supportStatement.bindString(2, experimentEntity2.accountName);
        supportStatement.bindLong(3, experimentEntity2.experimentId);
        // Type, insertion time and source are converted to longs before binding; indexes 1 to 6
        // follow the column order in createQuery.
        supportStatement.bindLong(4, Converters.experimentTypeToLong(experimentEntity2.experimentType));
        supportStatement.bindLong(5, Converters.instantToLong(experimentEntity2.insertionTime));
        supportStatement.bindLong(6, Converters.sourceToLong(experimentEntity2.experimentSource));
    }
}
