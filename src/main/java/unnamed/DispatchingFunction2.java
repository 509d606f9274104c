/*
 * Adapts one asynchronous step, which takes one input and returns a jid, to many different
 * operations, chosen by the integer kind fixed at construction. delegate holds the object that the
 * chosen kind works on and is cast to the type that branch expects. Several kinds pass the input
 * straight to a Function1, handler or reader. The promo kinds launch a coroutine on a
 * StateHolder's secondary scope and return its future. Kind 13 filters alarm items to the
 * template's days and sends a fetch. Kind 17 writes a payload to a temporary URI and renames it
 * into place. A kind paired with the wrong delegate fails with a ClassCastException at the first
 * cast.
 */
package unnamed;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import android.net.Uri;

import java.util.Objects;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;

// Wraps one of several operations; kind selects which one runs (kinds 1 to 3, the same adapter
// as kind 0, are now AsyncFunctionAdapter).
public final class DispatchingFunction2 implements jgn {
    /**
     * Picks the switch branch in a. No range is checked, so any value without its own case,
     * including 1, 2, 3 and 5, falls into the default branch, which reads storage.
     */
    private final int kind;
    /**
     * Target of the operation, whose type depends on kind: for example a Function1 for kinds 0, 10
     * and 11, a PromoStore for 6 to 8, and a Storage for 19 and the default.
     */
    public final Object delegate;

    public DispatchingFunction2(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final jid a(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                // Kinds 0, 10 and 11 all forward the input to the delegate function and cast
                // whatever it returns to jid.
                return (jid) ((Function1) this.delegate).invoke(obj);
            case 4:
                // A null Marker returns icx.N(null). Any non-null marker returns the delegate,
                // itself a jid, without reading the marker.
                if (((Marker) obj) == null) {
                    return icx.N(null);
                }
                return (jid) this.delegate;
            // Kind 5, writing a GrowthKit event to its store, is GrowthKitEventWriter.
            case 6:
                List targetedPromotions = (List) obj;
                Intrinsics.checkNotNullParameter(targetedPromotions, "targetedPromotions");
                // An empty promotion list never reaches the capping filter: icx.N(iqt.a) is
                // returned and no coroutine is launched. A null list fails the check above first.
                if (targetedPromotions.isEmpty()) {
                    return icx.N(iqt.a);
                }
                PromoStore promoStore = (PromoStore) this.delegate;
                // The StateHolder is fetched from notificationCappingFilter on each call, and its
                // secondary field is the coroutine scope.
                StateHolder stateHolder = (StateHolder) promoStore.notificationCappingFilter.get();
                Intrinsics.checkNotNullParameter(targetedPromotions, "targetedPromotions");
                // CoroutineStart.DEFAULT schedules the coroutine at once. The returned
                // ListenableFuture completes with the coroutine's result, or fails with its
                // exception.
                return ListenableFutureKt.future((CoroutineScope) stateHolder.secondary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContinuationLambda(stateHolder, targetedPromotions, null, 12));
            case 7:
                Boolean promoShown = (Boolean) obj;
                Intrinsics.checkNotNullParameter(promoShown, "promoShown");
                // A sync with reason GROWTHKIT_SYNC_AFTER_PROMO_SHOWN starts only when promoShown
                // is true. Otherwise an AuthSuccess wrapping Unit is returned and promotionSync is
                // never touched.
                if (!promoShown.booleanValue()) {
                    return icx.N(new AuthSuccess(Unit.INSTANCE));
                }
                PromoStore promoStore2 = (PromoStore) this.delegate;
                StateHolder stateHolder2 = ((PromotionSyncProvider) promoStore2.promotionSync).b();
                return ListenableFutureKt.future((CoroutineScope) stateHolder2.secondary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContinuationLambda(stateHolder2, SyncReason.GROWTHKIT_SYNC_AFTER_PROMO_SHOWN, null, 16));
            case 8:
                ConfigSnapshot promoContext = (ConfigSnapshot) obj;
                PromoStore promoStore3 = (PromoStore) this.delegate;
                StateHolder stateHolder3 = (StateHolder) promoStore3.promotionsDisplayManager.get();
                // A null context fails here before any coroutine starts.
                Intrinsics.checkNotNull(promoContext);
                Intrinsics.checkNotNullParameter(promoContext, "promoContext");
                return ListenableFutureKt.future((CoroutineScope) stateHolder3.secondary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContinuationLambda(stateHolder3, promoContext, null, 13));
            case 9:
                // Unboxing throws NullPointerException on a null input. Both branches take a
                // StateHolder from stateProvider and differ only in the arguments given to
                // ArgsFunction.
                boolean booleanValue = (Boolean) obj;
                StateSource stateSource = (StateSource) this.delegate;
                if (!booleanValue) {
                    StateHolder stateHolder4 = (StateHolder) stateSource.stateProvider.b();
                    return ListenableFutureKt.future((CoroutineScope) stateHolder4.secondary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArgsFunction(stateHolder4, null, 12));
                }
                StateHolder stateHolder5 = (StateHolder) stateSource.stateProvider.b();
                return ListenableFutureKt.future((CoroutineScope) stateHolder5.secondary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArgsFunction(stateHolder5, null, 13, null));
            case 10:
                return (jid) ((Function1) this.delegate).invoke(obj);
            case 11:
                return (jid) ((Function1) this.delegate).invoke(obj);
            case 12:
                // Casts the input to Request and returns the delegate Handler's result unchanged.
                return ((Handler) this.delegate).handle((Request) obj);
            case 13:
                iuy alarms = (iuy) obj;
                // With no alarms no request is sent, and jhz.a is returned directly.
                if (alarms.isEmpty()) {
                    return jhz.a;
                }
                Session session = (Session) this.delegate;
                ProtoTemplate template = (ProtoTemplate) session.templateProvider.b();
                // Bit 2 marks size as set and bit 1 marks template. size holds the count of all
                // alarms before filtering, not the number kept below.
                khy newBuilder = ItemSet.DEFAULT_INSTANCE.k();
                int size = alarms.size();
                newBuilder.p();
                ItemSet itemSet = (ItemSet) newBuilder.b;
                itemSet.bits |= 2;
                itemSet.size = size;
                newBuilder.p();
                ItemSet itemSet2 = (ItemSet) newBuilder.b;
                Objects.requireNonNull(template);
                itemSet2.template = template;
                itemSet2.bits |= 1;
                // Collects the template's days as zero-based indices: the value from lyo.B is
                // lowered by one, and 0 is treated as 1. A result of 3 is stored as 2, while both
                // 0 and 1 become 0.
                HashSet hashSet = new HashSet();
                for (int i = 0; i < template.days.size(); i++) {
                    int dayOfWeekOf = lyo.B(template.days.e(i));
                    if (dayOfWeekOf == 0) {
                        dayOfWeekOf = 1;
                    }
                    hashSet.add(Integer.valueOf(dayOfWeekOf - 1));
                }
                int size2 = alarms.size();
                // Keeps only alarms whose weekday, mapped the same way, is among the template's
                // days. Kept alarms stay in input order, and duplicate template days change
                // nothing because they land in a Set.
                for (int i2 = 0; i2 < size2; i2++) {
                    Item item = (Item) alarms.get(i2);
                    int dayOfWeekOf2 = lyo.B(item.weekday);
                    if (dayOfWeekOf2 == 0) {
                        dayOfWeekOf2 = 1;
                    }
                    if (hashSet.contains(Integer.valueOf(dayOfWeekOf2 - 1))) {
                        newBuilder.p();
                        ItemSet current = (ItemSet) newBuilder.b;
                        Objects.requireNonNull(item);
                        kim elementList = current.elements;
                        if (!elementList.c()) {
                            current.elements = kid.z(elementList);
                        }
                        current.elements.add(item);
                    }
                }
                ItemSet itemSet3 = (ItemSet) newBuilder.m();
                Client client = session.client;
                RequestBuilder newBuilder2 = Requests.newBuilder();
                // Puts the filtered set into a FetchRequest, marks it with bit 65536, and sends a
                // batch holding just that one request through the session's client.
                khy newBuilder3 = FetchRequest.DEFAULT_INSTANCE.k();
                newBuilder3.p();
                FetchRequest fetchRequest = (FetchRequest) newBuilder3.b;
                Objects.requireNonNull(itemSet3);
                fetchRequest.items = itemSet3;
                fetchRequest.bits |= 65536;
                newBuilder2.add((FetchRequest) newBuilder3.m());
                // The fetch future, an ItemsFunction holding the session and the full, unfiltered
                // alarm list, and session.executor are passed to jge.i, whose result is returned.
                return jge.i(client.fetch(newBuilder2.build()), new ItemsFunction((Object) session, alarms, 2, null), session.executor);
            case 14:
                // Kinds 14 and 15 both read the delegate SnapshotRef at the given Key.
                return ((SnapshotRef) this.delegate).read((Key) obj);
            case 15:
                return ((SnapshotRef) this.delegate).read((Key) obj);
            case 16: {
                Void input = (Void) obj;
                // Ignores the input and returns icx.O applied to the value of the Owner's
                // future.get().
                return icx.O((jid) ((Owner) this.delegate).future.get());
            }
            case 17: {
                WriteTask writeTask = (WriteTask) this.delegate;
                kjb payload = (kjb) obj;
                // The final URI comes from pendingUri through icx.S. The bytes first go to a
                // separate URI that Uris.withSuffix builds with ".tmp".
                Uri doneUnchecked = (Uri) icx.S(writeTask.pendingUri);
                Uri withSuffix = Uris.withSuffix(doneUnchecked, ".tmp");
                try {
                    // The span is closed on both success and failure. An error from closing it is
                    // added as suppressed to the error already in flight.
                    Resource span = icx.u("Write " + writeTask.name);
                    try {
                        // The filter goes in through the write options, and finish() runs only
                        // after the whole payload has been copied, before the stream closes.
                        OutputFilter outputFilter = new OutputFilter(0);
                        try {
                            UriResolver uriResolver = writeTask.uriResolver;
                            WriteOptions writeOptions = new WriteOptions();
                            writeOptions.filters = new OutputFilter[]{outputFilter};
                            OutputStream openOutputStream = (OutputStream) uriResolver.openOutputStream(withSuffix, writeOptions);
                            try {
                                Streams.copy(payload, openOutputStream);
                                outputFilter.finish();
                            } catch (Throwable th) {
                                if (openOutputStream != null) {
                                    try {
                                        openOutputStream.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                            if (openOutputStream != null) {
                                openOutputStream.close();
                            }
                        } catch (IOException e) {
                            // IOExceptions from opening, copying or closing are turned into the
                            // exception from PlacesUtils.createWriteException, built with the
                            // final URI and task name rather than the .tmp URI.
                            throw PlacesUtils.createWriteException(writeTask.uriResolver, doneUnchecked, e, writeTask.name);
                        }
                    } catch (Throwable th3) {
                        try {
                            span.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    span.close();
                    // The final URI is touched only after the temporary write and the span close
                    // have both succeeded. An IOException from rename also reaches the cleanup
                    // below.
                    writeTask.uriResolver.rename(withSuffix, doneUnchecked);
                    // The result is the payload itself, not the URI it was written to.
                    return icx.N(payload);
                } catch (IOException e2) {
                    // Remove the partially written temporary file before rethrowing.
                    UriResolver uriResolver2 = writeTask.uriResolver;
                    // Deletion is tried only if the temporary file exists. A failed delete is
                    // suppressed into the original error, which is rethrown in every case.
                    if (uriResolver2.exists(withSuffix)) {
                        try {
                            uriResolver2.delete(withSuffix);
                        } catch (IOException e3) {
                            e2.addSuppressed(e3);
                        }
                    }
                    throw e2;
                }
            }
            case 18: {
                kjb payload = (kjb) obj;
                return ((Reader) this.delegate).read();
            }
            case 19:
                Storage storage = (Storage) this.delegate;
                // Writes the input to the URI that icx.S resolves from uriFuture, then returns
                // jhz.a once write has returned.
                storage.write((Uri) icx.S(storage.uriFuture), obj);
                return jhz.a;
            default: {
                // Ignores the input, reads storage at the URI resolved from uriFuture, and returns
                // icx.N of the data read.
                Void input = (Void) obj;
                Storage storage2 = (Storage) this.delegate;
                return icx.N(storage2.read((Uri) icx.S(storage2.uriFuture)));
            }
        }
    }
}
