/*
 * A single Filter whose kind, fixed at construction, picks one of twelve behaviours in apply(),
 * with the captured object supplying the data each one needs: set membership, a Zwieback cookie
 * write chained on futures, re-keying maps by account, a batch SQL update of accounts, setting a
 * request client, switching an image view to its failure UI, collection element printing, line
 * prefixing, exception copying, and releasing a callback holder. Each call is independent, and no
 * state changes between calls beyond what the captured objects themselves hold.
 */
package unnamed;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import kotlin.Unit;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class MultiCaseFunction implements Filter {

    /**
     * Its type depends on kind: a Set, ResourceHolder, Map, Iterable of accounts, ClientWrapper,
     * ImagePreview, String prefix, Filter or CallbackHolder; apply() casts it without checking.
     */
    public final Object captured;
    // Selects which behaviour apply() performs
    private final int kind;

    /**
     * Uses four spaces as the captured prefix, which the line-prefixing cases 9 and 10 then put in
     * front of each line.
     */
    public MultiCaseFunction(int kind) {
        this.kind = kind;
        this.captured = "    ";
    }

    /**
     * The byte array is never read; it only selects this overload, which captures an empty prefix.
     */
    public MultiCaseFunction(int kind, byte[] ignored) {
        this.kind = kind;
        this.captured = "";
    }

    /**
     * General form: the caller supplies whatever object the chosen kind expects.
     */
    public MultiCaseFunction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                // True only when the key's id is an element of the captured set.
                String streamId = ((DocumentTagKey) input).id;
                return Boolean.valueOf(((Set) captured).contains(streamId));
            }
            case 1: {
                GetSessionResponse response = (GetSessionResponse) input;
                Checks.checkParameter(response, "response");
                CharSequence nidCookie = response.validatedNidCookie;
                Checks.checkNotNull(nidCookie, "getValidatedNidCookie(...)");
                // An empty cookie skips the write entirely and yields a failed future instead.
                if (nidCookie.length() > 0) {
                    ResourceHolder holder = (ResourceHolder) captured;
                    String cookie = response.validatedNidCookie;
                    Checks.checkNotNull(cookie, "getValidatedNidCookie(...)");
                    Checks.checkParameter(cookie, "zwiebackCookie");
                    ExecutorHolder eh = (ExecutorHolder) holder.primary;
                    // The write is stamped with the current epoch milliseconds taken from the
                    // holder's clock.
                    long now = ((Clock) eh.clock).now().toEpochMilli();
                    ZwiebackWriter writeZwieback = new ZwiebackWriter(cookie, now, 0);
                    DispatchFunction2 preArm = new DispatchFunction2(writeZwieback, 14);
                    // First stage: once eh.instance completes, the Zwieback writer runs on
                    // eh.executor; the second stage, which sets the cookie from the response, only
                    // starts after the write future completes, and it runs on holder.tertiary.
                    ListenableFuture loadZwieback = FutureUtils.transformAsync(
                            (ListenableFuture) eh.instance,
                            preArm,
                            (Executor) eh.executor
                    );
                    DispatchFunction setCookie = new DispatchFunction(response, 19);
                    DispatchFunction2 setZwiebackCallback = new DispatchFunction2(setCookie, 15);
                    return FutureUtils.transformAsync(loadZwieback, setZwiebackCallback, (Executor) holder.tertiary);
                }
                // Reached when the validated cookie has length zero.
                Log.d("ZwiebackCookieClient", "GetSession response has empty Zwieback.");
                Exception exception = new EmptyZwiebackException(null);
                return ThemeAndFutureUtils.immediateFailedFuture(exception);
            }
            case 2: {
                Map keys = (Map) input;
                Scheduler scheduler = SchedulerHolder.scheduler;
                Checks.checkParameter(keys, "it");
                // Sized from the input size, and LinkedHashMap keeps the input's key order.
                Map result = new LinkedHashMap(CollectionUtils.mapCapacity(keys.size()));
                for (Map.Entry e : (Set<Map.Entry>) keys.entrySet()) {
                    // Each key is replaced by the account the captured map gives for it; if two
                    // keys give the same account, the later entry's value overwrites the earlier
                    // one.
                    result.put((GnpAccount) CollectionUtils.getValue((Map) captured, e.getKey()), e.getValue());
                }
                return result;
            }
            case 3: {
                Map keys = (Map) input;
                // Same re-keying as case 2: keys become accounts from the captured map, values are
                // kept.
                Map result = new LinkedHashMap(CollectionUtils.mapCapacity(keys.size()));
                for (Map.Entry e : (Set<Map.Entry>) keys.entrySet()) {
                    result.put((GnpAccount) CollectionUtils.getValue((Map) captured, e.getKey()), e.getValue());
                }
                return result;
            }
            case 4: {
                DbConnection db = (DbConnection) input;
                Checks.checkParameter(db, "connection");
                // One prepared statement is reused for every account; the id is bound both as the
                // new value (1) and as the WHERE match (17).
                DbStatement sql = db.prepare("UPDATE OR REPLACE `gnp_accounts` SET `id` = ?,`account_specific_id` = ?,`account_type` = ?,`obfuscated_gaia_id` = ?,`actual_account_name` = ?,`actual_account_oid` = ?,`registration_status` = ?,`registration_id` = ?,`sync_sources` = ?,`representative_target_id` = ?,`sync_version` = ?,`last_registration_time_ms` = ?,`last_registration_request_hash` = ?,`first_registration_version` = ?,`internal_target_id` = ?,`fitbit_decoded_id` = ? WHERE `id` = ?");
                int totalChanges = 0;
                try {
                    for (Object el : (Iterable<?>) captured) {
                        // Null elements are skipped and add nothing to the count.
                        if (el != null) {
                            GnpAccount gnpAccount = (GnpAccount) el;
                            long id = gnpAccount.id;
                            sql.bindLong(1, id);
                            String accountSpecificId = gnpAccount.accountSpecificId;
                            // Nullable text columns are bound as SQL NULL rather than as text.
                            if (accountSpecificId == null) {
                                sql.bindNull(2);
                            } else {
                                sql.bindText(2, accountSpecificId);
                            }
                            sql.bindLong(3, AccountConverters.accountTypeToLong(gnpAccount.accountType));
                            String obfuscatedGaiaId = gnpAccount.obfuscatedGaiaId;
                            if (obfuscatedGaiaId == null) {
                                sql.bindNull(4);
                            } else {
                                sql.bindText(4, obfuscatedGaiaId);
                            }
                            String oauthAccountName = gnpAccount.actualAccountName;
                            if (oauthAccountName == null) {
                                sql.bindNull(5);
                            } else {
                                sql.bindText(5, oauthAccountName);
                            }
                            String actualAccountOid = gnpAccount.actualAccountOid;
                            if (actualAccountOid == null) {
                                sql.bindNull(6);
                            } else {
                                sql.bindText(6, actualAccountOid);
                            }
                            int registrationStatus = gnpAccount.registrationStatus;
                            sql.bindLong(7, registrationStatus);
                            String registrationId = gnpAccount.registrationId;
                            if (registrationId == null) {
                                sql.bindNull(8);
                            } else {
                                sql.bindText(8, registrationId);
                            }
                            sql.bindText(9, AccountConverters.syncSourcesToString(gnpAccount.syncSources));
                            String representativeTargetId = gnpAccount.representativeTargetId;
                            if (representativeTargetId == null) {
                                sql.bindNull(10);
                            } else {
                                sql.bindText(10, representativeTargetId);
                            }
                            long syncVersion = gnpAccount.syncVersion;
                            sql.bindLong(11, syncVersion);
                            long lastRegistrationTimeMs = gnpAccount.lastRegistrationTimeMs;
                            sql.bindLong(12, lastRegistrationTimeMs);
                            long lastRegistrationRequestHash = gnpAccount.lastRegistrationRequestHash;
                            sql.bindLong(13, lastRegistrationRequestHash);
                            long firstRegistrationVersion = gnpAccount.firstRegistrationVersion;
                            sql.bindLong(14, firstRegistrationVersion);
                            String internalTargetId = gnpAccount.internalTargetId;
                            if (internalTargetId == null) {
                                sql.bindNull(15);
                            } else {
                                sql.bindText(15, internalTargetId);
                            }
                            long fitbitDecodedId = gnpAccount.fitbitDecodedId;
                            sql.bindLong(16, fitbitDecodedId);
                            // Binds the WHERE id, so each row updates the record with its own id.
                            sql.bindLong(17, id);
                            sql.step();
                            // Reset clears the executed state so the next account can bind and
                            // step again.
                            sql.reset();
                            // Sums per-row changes; for example three accounts each matching one
                            // row return 3, and an empty iterable returns 0.
                            totalChanges += DbUtils.countChanges(db);
                        }
                    }
                } catch (Throwable e) {
                    // Closes the statement with the failure attached, then rethrows so the caller
                    // sees the original error.
                    CloseableKt.closeFinally(sql, e);
                    throw e;
                }
                // Normal path: the statement is closed before the total is returned.
                CloseableKt.closeFinally(sql, null);
                return Integer.valueOf(totalChanges);
            }
            case 5: {
                RequestBuilder oRB = (RequestBuilder) input;
                Checks.checkParameter(oRB, "$this$isOpenRequest");
                // Cases 5 and 6 both replace the request builder's client with the instance held
                // by the captured wrapper.
                oRB.client = (ClientWrapper) ((ClientWrapper) captured).instance;
                return Unit.INSTANCE;
            }
            case 6: {
                RequestBuilder setNullWrapper = (RequestBuilder) input;
                Checks.checkParameter(setNullWrapper, "$this$isOpenRequest");
                setNullWrapper.client = (ClientWrapper) ((ClientWrapper) captured).instance;
                return Unit.INSTANCE;
            }
            case 7: {
                ImageView image = (ImageView) input;
                ImagePreview holder = (ImagePreview) captured;
                // Both views must be initialised; a null view throws through throwUninitialized
                // before any visibility changes.
                ImageView imageView = holder.image;
                if (imageView == null) {
                    Checks.throwUninitialized("image");
                    imageView = null;
                }
                // 8 is View.GONE and 0 below is View.VISIBLE, hiding the image and showing the
                // failure layout.
                imageView.setVisibility(8);
                FrameLayout frameLayout = holder.loadingFailedUi;
                if (frameLayout == null) {
                    Checks.throwUninitialized("loadingFailedUi");
                    frameLayout = null;
                }
                frameLayout.setVisibility(0);
                return Unit.INSTANCE;
            }
            case 8: {
                Object el = input;
                // Printing a collection that contains itself shows a placeholder instead of
                // recursing without end.
                return el == captured ? "(this Collection)" : String.valueOf(el);
            }
            case 9: {
                String other = (String) input;
                Checks.checkParameter(other, "it");
                // Non-blank lines are always prefixed with the captured string.
                if (!Checks.isBlank(other)) {
                    String valueStr = String.valueOf(other);
                    return ((String) captured).concat(valueStr);
                }
                // A blank line is returned as whichever is longer, itself or the prefix; with a
                // four-space prefix, "  " becomes "    " while six spaces stay as they are.
                if (other.length() < ((String) captured).length()) {
                    return (String) captured;
                }
                return other;
            }
            case 10: {
                String line = (String) input;
                Checks.checkParameter(line, "line");
                // Unlike case 9, every line is prefixed, blank or not.
                String lineStr = String.valueOf(line);
                return ((String) captured).concat(lineStr);
            }
            case 11: {
                Throwable t = (Throwable) input;
                int i = ExceptionCopying.mode;
                Object result;
                try {
                    Filter headToast = (Filter) captured;
                    // The captured filter produces the copy; if it throws, the catch turns the
                    // error into a failure value.
                    Throwable copy = (Throwable) headToast.apply(t);
                    result = copy;
                    // The copy is kept only if its message equals the original's message or the
                    // original's toString(); for example a copy whose message differs from both
                    // yields null.
                    if (!Checks.areEqual(t.getMessage(), copy.getMessage())
                            && !Checks.areEqual(copy.getMessage(), t.toString())) {
                        result = null;
                    }
                } catch (Throwable tw) {
                    // Any exception from the copy, including a cast failure, is wrapped here.
                    result = ResultKt.createFailure(tw);
                }
                // A failed copy yields null rather than the failure value
                return (Throwable) (result instanceof FailureResult ? null : result);
            }
            default: {
                // Every kind from 12 up, or below 0, lands here; the throwable is ignored and only
                // the captured holder is released.
                Throwable t2 = (Throwable) input;
                ((CallbackHolder) captured).release();
                return Unit.INSTANCE;
            }
        }
    }
}
