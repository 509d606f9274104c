/*
 * Supplies the SQL and the parameter binding for inserting one account row. createQuery yields a
 * sixteen-parameter INSERT OR ABORT statement, and bind copies an entity's fields onto those
 * parameters by position. Because SQLite's OR ABORT conflict resolution is used, a constraint
 * conflict makes the statement fail with an error instead of skipping or replacing the row. The
 * constructor only checks that the owning DAO is non-null and keeps no reference to it.
 */
package unnamed;

import java.util.Objects;

final class AccountInsertAdapter extends EntityInsertAdapter {
    public AccountInsertAdapter(AccountDaoImpl accountDaoImpl) {
        super();
        Objects.requireNonNull(accountDaoImpl);
    }

    @Override
    protected final String createQuery() {
        // The first value goes through nullif(?, 0), so an id of 0 is written as NULL. The column
        // order here must match the parameter indexes used in bind, one index per listed column
        // from 1 to 16.
        return "INSERT OR ABORT INTO `gnp_accounts` (`id`,`account_specific_id`,`account_type`,`obfuscated_gaia_id`,`actual_account_name`,`actual_account_oid`,`registration_status`,`registration_id`,`sync_sources`,`representative_target_id`,`sync_version`,`last_registration_time_ms`,`last_registration_request_hash`,`first_registration_version`,`internal_target_id`,`fitbit_decoded_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected final void bind(SupportStatement supportStatement, Object obj) {
        // Each nullable string field gets an explicit bindNull branch. The account type at index 3
        // and the sync sources at index 9 go through Converters first, and sync sources is bound
        // as a string with no null branch.
        AccountEntity accountEntity2 = (AccountEntity) obj;
        supportStatement.bindLong(1, accountEntity2.id);
        String str = accountEntity2.accountSpecificId;
        if (str == null) {
            supportStatement.bindNull(2);
        } else {
            supportStatement.bindString(2, str);
        }
        supportStatement.bindLong(3, Converters.accountTypeToLong(accountEntity2.accountType));
        String str2 = accountEntity2.obfuscatedGaiaId;
        if (str2 == null) {
            supportStatement.bindNull(4);
        } else {
            supportStatement.bindString(4, str2);
        }
        String str3 = accountEntity2.actualAccountName;
        if (str3 == null) {
            supportStatement.bindNull(5);
        } else {
            supportStatement.bindString(5, str3);
        }
        String str4 = accountEntity2.actualAccountOid;
        if (str4 == null) {
            supportStatement.bindNull(6);
        } else {
            supportStatement.bindString(6, str4);
        }
        supportStatement.bindLong(7, accountEntity2.registrationStatus);
        String str5 = accountEntity2.registrationId;
        if (str5 == null) {
            supportStatement.bindNull(8);
        } else {
            supportStatement.bindString(8, str5);
        }
        supportStatement.bindString(9, Converters.syncSourcesToString(accountEntity2.syncSources));
        String str6 = accountEntity2.representativeTargetId;
        if (str6 == null) {
            supportStatement.bindNull(10);
        } else {
            supportStatement.bindString(10, str6);
        }
        supportStatement.bindLong(11, accountEntity2.syncVersion);
        supportStatement.bindLong(12, accountEntity2.lastRegistrationTimeMs);
        supportStatement.bindLong(13, accountEntity2.lastRegistrationRequestHash);
        supportStatement.bindLong(14, accountEntity2.firstRegistrationVersion);
        String str7 = accountEntity2.internalTargetId;
        if (str7 == null) {
            supportStatement.bindNull(15);
        } else {
            supportStatement.bindString(15, str7);
        }
        supportStatement.bindLong(16, accountEntity2.fitbitDecodedId);
    }
}
