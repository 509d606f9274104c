/*
 * A single jgn implementation serving unrelated future steps, chosen by caseIndex. Each case casts
 * source, extra and the input to its own types, so a mismatch between caseIndex and the objects
 * passed in fails with ClassCastException. The cases clear an unshown presented promo, record or
 * update promo state, rewrite action filters, invalidate an account on listed status codes, delete
 * per-user snapshot folders, issue snapshot and binding calls, check a file's existence, and
 * update a URI holder. The second constructor takes extra before source, and its byte array only
 * distinguishes it.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class PromoTaskFunction implements jgn {
    /**
     * Values 0 to 9 select a case; any other value, including a negative one, runs the default
     * branch.
     */
    private final int caseIndex;
    public final Object source;
    public final Object extra;

    public PromoTaskFunction(Object source, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final jid a(Object input) throws IOException {
        int caseIndex2 = this.caseIndex;
        // count and allDeleted are used only by case 5.
        int count = 0;
        boolean allDeleted = true;
        switch (caseIndex2) {
            // PromoActionFactory builds this case with a PromoStore and a SyncRequest. A shown
            // promo needs no cleanup, while an unshown one has its PresentedPromo removed by the
            // same ClockUtils.storeKey used when it was written.
            case 0: {
                Boolean wasPromoShown = (Boolean) input;
                Intrinsics.checkNotNullParameter(wasPromoShown, "wasPromoShown");
                if (wasPromoShown) return jhz.a;
                SyncRequest request = (SyncRequest) this.extra;
                PromoStore store = (PromoStore) this.source;
                SyncRecord syncState = (SyncRecord) store.presentedPromosStore.getByName(null);
                jid deleteFuture = syncState.remove(ClockUtils.storeKey(request));
                SilentSettingTextProvider logger = new SilentSettingTextProvider(19);
                jid transformed = jge
                        .i(deleteFuture, new DispatchFunction2(logger, 8), jhb.INSTANCE);
                return transformed;
            }
            case 1: {
                // A false input yields jhz.a and records nothing; unboxing a null input throws
                // NullPointerException.
                if (!((Boolean) input).booleanValue()) {
                    return jhz.a;
                }
                EvalLogEntry evalLogEntry = (EvalLogEntry) this.extra;
                FrequencyController freqController = (FrequencyController) this.source;
                PromoRecorder recorder = (PromoRecorder) freqController.recorder.b();
                jid recordedFuture = recorder.record(evalLogEntry);
                return recordedFuture;
            }
            case 2: {
                // The Unit input is ignored; the update depends only on the snapshot and the
                // constant 0.
                Unit unit = (Unit) input;
                ConfigSnapshot snap2 = (ConfigSnapshot) this.source;
                CappingHandler capperFactory = (CappingHandler) this.extra;
                jid updatedFuture = capperFactory.notificationsStore.updatePromo(snap2, 0);
                return updatedFuture;
            }
            case 3: {
                Object value;
                // The input is copied into a builder, so the input object is not changed. The
                // copy's value is set from extra and bit 0x1 of bitField0 is set with it; a null
                // extra throws NullPointerException before anything is written.
                kia actionFiltersBuilder = (kia) ((ActionFilters) input).B();
                actionFiltersBuilder.p();
                ActionFilters actionFilters = (ActionFilters) actionFiltersBuilder.b;
                value = this.extra;
                Objects.requireNonNull(value);
                actionFilters.value = (FilterValue) value;
                actionFilters.bitField0 |= 1;

                ActionFilters rules = (ActionFilters) actionFiltersBuilder.m();
                LibraryActionRecord libraryActionRecord = (LibraryActionRecord) this.source;
                jid actionFuture = libraryActionRecord.writer.write(libraryActionRecord.key, rules);

                return actionFuture;
            }
            case 4: {
                StatusResult wrapper = (StatusResult) input;
                int code = wrapper.statusCode;
                // Only the listed status codes, and only when the metrics logger reports enabled,
                // lead to invalidate(); every code returns jhz.a.
                if (code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541 || code == 29542 || code == 29543 || code == 29544 || code == 29547) {
                    MetricsLogger metricsLogger2 = (MetricsLogger) this.extra;
                    if (metricsLogger2.isEnabled()) {
                        AccountValidator validator = (AccountValidator) this.source;
                        validator.invalidate();
                    }
                }
                return jhz.a;
            }
            case 5: {
                Object value;
                Void nothing = (Void) input;
                int fileMarker = SnapshotFiles.initMarker;
                int listMarker = iuy.d;
                // The list holds the given context and then its storage context, so snapshot
                // folders are removed under both.
                iut contextsBuilder = new iut(4);
                Loggable loggable = (Loggable) this.source;
                Context context = loggable.context;
                contextsBuilder.g(context);
                int storageMarker = StorageContexts.initMarker;
                Context storageCtx = StorageContexts.storageContext(context);
                contextsBuilder.g(storageCtx);
                value = contextsBuilder.f();
                List contexts = (List) value;
                int total = ((iwx) contexts).c;
                // The loop bound is read from the list's iwx field c rather than from size().
                for (; count < total; count++) {
                    Object userId = this.extra;
                    Context ctx = (Context) contexts.get(count);
                    // The path is the context's files dir, then /phenotype/shared/, then the user
                    // id; a null extra yields a folder named null.
                    File snapshotsDir = new File(ctx.getFilesDir() + "/phenotype/shared/" + (String) userId);
                    Log.i("PhenotypeAccountStore", "Removing snapshots for removed user");
                    if (snapshotsDir.exists()) {
                        // Deletion runs for every existing folder even after a failure, because
                        // deleted is computed before the AND, and a missing folder counts as
                        // success. For example, if the first deletion succeeds and the second
                        // fails, allDeleted ends false and the returned future fails with
                        // IOException.
                        boolean deleted = SnapshotFiles.deleteRecursively(snapshotsDir);
                        allDeleted = allDeleted && deleted;
                    }
                }
                if (allDeleted) {
                    return jhz.a;
                }
                IOException error = new IOException("Unable to remove snapshots for removed user");
                return icx.M(error);
            }
            case 6: {
                Void unit2 = (Void) input;
                SnapshotStore snapshotStore = (SnapshotStore) this.source;
                ClientWrapper client = (ClientWrapper) snapshotStore.clientSupplier.get();
                Object callback2 = this.extra;
                SnapshotApiCall apiCall = new SnapshotApiCall(snapshotStore, (SnapshotCallback) callback2);
                jid apiFuture = client.call(apiCall);
                return apiFuture;
            }
            case 7: {
                Object raw2 = input;
                Object callback = this.extra;
                String flag = (String) raw2;
                CallbackHandler callbackHandler = (CallbackHandler) callback;
                ConfigBinder configBinder = (ConfigBinder) this.source;
                return configBinder.bind(flag, callbackHandler);
            }
            // Case 8 runs the same steps as case 7.
            case 8: {
                Object raw3 = input;
                Object callback = this.extra;
                String flag = (String) raw3;
                CallbackHandler configCallback = (CallbackHandler) callback;
                ConfigBinder binder = (ConfigBinder) this.source;
                return binder.bind(flag, configCallback);
            }
            case 9: {
                Void nothing2 = (Void) input;
                Uri uri = (Uri) this.source;
                MddManager mddManager = (MddManager) this.extra;
                // exists(uri) is called inside a() itself, and only its answer is wrapped by
                // icx.N.
                jid existsFuture = icx.N(mddManager.exists(uri));
                return existsFuture;
            }
            default: {
                Object helper = this.source;
                UriFutureHolder holder = (UriFutureHolder) helper;
                // icx.S is applied to the holder's uriFuture. holder.update runs before the lock
                // is taken, and only the pendingFuture assignment happens inside the lock.
                Uri currentUri = (Uri) icx.S(holder.uriFuture);
                holder.update(currentUri, input);
                Object scope = this.extra;
                synchronized (holder.lock) {
                    UriFutureHolder lockHolder = (UriFutureHolder) helper;
                    lockHolder.pendingFuture = (jid) scope;
                }
                return icx.N(input);
            }
        }
    }

    /**
     * Takes extra first and source second; the byte array is ignored and only selects this
     * overload.
     */
    public PromoTaskFunction(Object extra, Object source, int caseIndex, byte[] overloadTag) {
        this.caseIndex = caseIndex;
        this.extra = extra;
        this.source = source;
    }
}
