/*
 * Holds the shared dependencies for deep-link URI handling and the two helpers the access-check
 * coroutines call. cancelAndFinish ends the calling Activity with a cancelled result, and
 * logUriEvent packs one access decision into a record and sends it through the event tracker. The
 * three coroutine contexts are the fallbacks used when a caller passes no context of its own.
 * allowlistCache is the set of request-type numbers that bypass the per-package checks.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableSet;
import com.google.protobuf.MessageLite;

import java.util.Objects;

public final class HandleUrisDelegate {
    /**
     * Shared logger; the access-check coroutines write their severe and warning entries through
     * it.
     */
    public static final Logger2 LOG = Logger2.create("com/android/deskclock/deeplinks/HandleUrisDelegate");

    public final Context context;
    private final ClearcutEventTrackerImpl clearcutEventTracker;
    public final SystemStateMonitor packageMonitorManager;
    public final CoroutineContext blockingContext;
    public final CoroutineContext lightweightContext;
    public final CoroutineContext backgroundContext;
    /** The request types any caller may make (the remote flag's list; no flag service here, so none). */
    public final Supplier allowlistCache;

    public HandleUrisDelegate(
            Context context,
            ClearcutEventTrackerImpl clearcutEventTracker,
            SystemStateMonitor systemStateMonitor,
            CoroutineContext blockingContext,
            CoroutineContext lightweightContext,
            CoroutineContext backgroundContext
    ) {
        // Every dependency except context is checked for null, so a null Context is accepted here.
        Intrinsics.checkNotNullParameter(clearcutEventTracker, "clearcutEventTracker");
        Intrinsics.checkNotNullParameter(systemStateMonitor, "packageMonitorManager");
        Intrinsics.checkNotNullParameter(blockingContext, "blockingContext");
        Intrinsics.checkNotNullParameter(lightweightContext, "lightweightContext");
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");
        this.context = context;
        this.clearcutEventTracker = clearcutEventTracker;
        this.packageMonitorManager = systemStateMonitor;
        this.blockingContext = blockingContext;
        this.lightweightContext = lightweightContext;
        this.backgroundContext = backgroundContext;
        // Memoized, so the set is created on the first get and the same instance is returned
        // afterwards; the set is empty.
        allowlistCache = Suppliers.memoize(ImmutableSet::of);
    }

    /**
     * Does nothing for an Activity that is already finishing or destroyed, so repeated calls are
     * harmless. Otherwise it sets result code 0, which is Activity.RESULT_CANCELED.
     */
    public static void cancelAndFinish(Activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.setResult(0);
            activity.finish();
        }
    }

    public final void logUriEvent(String str, UriRequestType uriRequestType, Boolean bool, UriAccessResult uriAccessResult) {
        MessageBuilder builder = CityRecord.DEFAULT_INSTANCE.toBuilder();
        CityRecord uriEvent$Builder = (CityRecord) builder.editInstance();
        if (str == null) {
            str = "";
        }
        Objects.requireNonNull(str);
        // The record's fields carry the event. cityName holds the package name (empty for null),
        // cityOffsetSeconds the request-type number and cityIndex the result number. cityIsDst
        // holds the signature flag, set only when the Boolean is non-null and otherwise left at
        // its default.
        uriEvent$Builder.cityName = str;
        ((CityRecord) builder.editInstance()).cityOffsetSeconds = uriRequestType.getNumber();
        ((CityRecord) builder.editInstance()).cityIndex = uriAccessResult.getNumber();
        if (bool != null) {
            boolean booleanValue = bool;
            ((CityRecord) builder.editInstance()).cityIsDst = booleanValue;
        }

        ClearcutEventTrackerImpl clearcutEventTrackerImpl = this.clearcutEventTracker;
        MessageLite build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        CityRecord cityRecord = (CityRecord) build;
        Intrinsics.checkNotNullParameter(cityRecord, "uriEvent");

        // Sending depends on two flags: if neither logAllEvents nor logUriEvents is set, the
        // method returns here and nothing is sent.
        FlagHolder flags = FlagHolderG.eventFlags();
        if (!flags.logAllEvents && !flags.logUriEvents) {
            return;
        }
        MessageBuilder typeBuilder = ComplianceEvent.DEFAULT_INSTANCE.toBuilder();
        EventDsl updatedType = JobRequestFactory.wrapComplianceEvent(typeBuilder);
        Intrinsics.checkNotNullParameter(cityRecord, "value");
        MessageBuilder builder$2 = updatedType.value;
        ComplianceEvent typeBuilder2 = (ComplianceEvent) builder$2.editInstance();
        Objects.requireNonNull(cityRecord);
        // The record goes into the event's uriEvent field, and bit 0x4000000 of bitFlags is set
        // with it before the event is built and sent.
        typeBuilder2.uriEvent = cityRecord;
        typeBuilder2.bitFlags |= 0x4000000;

        clearcutEventTrackerImpl.sendEvent(updatedType.buildComplianceEvent());

        String str4 = cityRecord.cityName;
        // After sending, the stored numbers are mapped back to enum constants; a request-type
        // number with no constant falls back to UNRECOGNIZED.
        UriRequestType forNumber = UriRequestType.forNumber(cityRecord.cityOffsetSeconds);
        forNumber = forNumber == null ? UriRequestType.UNRECOGNIZED : forNumber;
        forNumber.name();

        UriAccessResult uriAccessResult1;
        int result = cityRecord.cityIndex;
        // Numbers 0 through 12 each map to one result constant; any other number, for example 13,
        // gives null and becomes UNRECOGNIZED below.
        switch (result) {
            case 0:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_UNSPECIFIED;
                break;
            case 1:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_GRANTED;
                break;
            case 2:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_DISABLED_BY_FLAG;
                break;
            case 3:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_CALLER_UNKNOWN;
                break;
            case 4:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_PACKAGE_NOT_IN_ALLOWLIST;
                break;
            case 5:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_ACTION_NOT_PERMITTED;
                break;
            case 6:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_CALLER_NOT_GOOGLE_SIGNED;
                break;
            case 7:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_VERIFICATION_FAILED;
                break;
            case 8:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_INVALID_URI;
                break;
            case 9:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_UNKNOWN_ACTION;
                break;
            case 10:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_INTERNAL_ERROR;
                break;
            case 11:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_GRANTED_UNRESTRICTED_REQUEST;
                break;
            case 12:
                uriAccessResult1 = UriAccessResult.URI_ACCESS_RESULT_GRANTED_BY_VERSION_CHECK;
                break;
            default:
                uriAccessResult1 = null;
                break;
        }
        uriAccessResult1 = uriAccessResult1 == null ? UriAccessResult.UNRECOGNIZED : uriAccessResult1;

        uriAccessResult1.name();
        boolean isDst = cityRecord.cityIsDst;
    }
}
