/*
 * Runs the top-level URI access check as a coroutine and acts on its outcome for the calling
 * Activity. On its first pass it matches the URI to a request type, starts UriAccessInternalCheck
 * on the supplied context or the delegate's lightweight one, and suspends. On the resumed pass it
 * takes the result. A granted result runs the grant callback and finishes the Activity with an OK
 * result, any other result cancels it, and a failure in the check is logged and cancels the
 * Activity.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Activity;
import android.content.UriMatcher;
import android.net.Uri;

/* compiled from: HandleUrisDelegate.kt */
public final class UriAccessCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    final Activity activity;
    final FallbackProvider grantCallback;
    /**
     * Resume point of the state machine: 0 before the inner check starts, 1 once it has started
     * and its result is awaited.
     */
    int label;
    /**
     * The request type, saved before suspending so the resumed pass can still report it if the
     * grant callback fails.
     */
    Object pendingResult;
    final String packageName;
    final Uri uri;
    final CoroutineContext context;
    final HandleUrisDelegate delegate;
    final UriMatcher uriMatcher;

    public UriAccessCheck(HandleUrisDelegate handleUrisDelegate, Uri uri, UriMatcher uriMatcher, String str, CoroutineContext c, Activity activity, FallbackProvider nativeCompatCallback, Continuation $completion) {
        super(2, $completion);
        this.delegate = handleUrisDelegate;
        this.uri = uri;
        this.uriMatcher = uriMatcher;
        this.packageName = str;
        this.context = c;
        this.activity = activity;
        this.grantCallback = nativeCompatCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create and starts it at label 0 with Unit as
        // input.
        Object obj3 = ((UriAccessCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return obj3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object uriRequestType;
        Object object;
        // A non-zero label means the resumed pass. A failed inner check arrives as a failure value
        // that throwOnFailure rethrows, and the catch turns it into a severe log entry and a
        // cancelled Activity.
        if (this.label != 0) {
            uriRequestType = this.pendingResult;
            try {
                ResultKt.throwOnFailure(obj);
                object = obj;
            } catch (Throwable th) {
                ((LogRecord) ((LogRecord) HandleUrisDelegate.LOG.atSevere()).withCause(th).withInjectedLogSite("com/android/deskclock/deeplinks/HandleUrisDelegate", "checkUriAccess$<anonymous>", 82, "HandleUrisDelegate.kt")).log("Error checking URI access for uri: %s", this.uri);
                HandleUrisDelegate.cancelAndFinish(this.activity);
                return Unit.INSTANCE;
            }
        } else {
            ResultKt.throwOnFailure(obj);
            Uri uri = this.uri;
            UriMatcher uriMatcher = this.uriMatcher;
            // A null or empty URI gets -1, the same value UriMatcher returns when nothing matches,
            // so both map to the same request type.
            int match = (uri == null || Intrinsics.areEqual(uri, Uri.EMPTY)) ? -1 : uriMatcher.match(uri);
            int i2 = UriRequestMapper.VERSION;
            UriRequestType fromCode = UriRequestMapper.fromCode(match);
            try {
                uriRequestType = fromCode;
                HandleUrisDelegate handleUrisDelegate = this.delegate;
                String str3 = this.packageName;
                CoroutineContext c = this.context;
                this.pendingResult = uriRequestType;
                this.label = 1;
                object = BuildersKt.withContext(c == null ? handleUrisDelegate.lightweightContext : c, new UriAccessInternalCheck(handleUrisDelegate, c, str3, uri, fromCode, uriMatcher, null), this);
                // When the inner check suspends, this pass returns the marker, and invokeSuspend
                // runs again later with the check's result.
                if (object == coroutineSuspended) {
                    return coroutineSuspended;
                }
            } catch (Throwable th) {
                ((LogRecord) ((LogRecord) HandleUrisDelegate.LOG.atSevere()).withCause(th).withInjectedLogSite("com/android/deskclock/deeplinks/HandleUrisDelegate", "checkUriAccess$<anonymous>", 82, "HandleUrisDelegate.kt")).log("Error checking URI access for uri: %s", this.uri);
                HandleUrisDelegate.cancelAndFinish(this.activity);
                return Unit.INSTANCE;
            }
        }

        UriAccessResult uriAccessResult;
        try {
            uriAccessResult = (UriAccessResult) object;
        } catch (Throwable th) {
            ((LogRecord) ((LogRecord) HandleUrisDelegate.LOG.atSevere()).withCause(th).withInjectedLogSite("com/android/deskclock/deeplinks/HandleUrisDelegate", "checkUriAccess$<anonymous>", 82, "HandleUrisDelegate.kt")).log("Error checking URI access for uri: %s", this.uri);
            HandleUrisDelegate.cancelAndFinish(this.activity);
            return Unit.INSTANCE;
        }

        Activity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Three results count as a grant: plain, unrestricted and by version check. Any other
            // result cancels the Activity.
            if (uriAccessResult != UriAccessResult.URI_ACCESS_RESULT_GRANTED
                    && uriAccessResult != UriAccessResult.URI_ACCESS_RESULT_GRANTED_UNRESTRICTED_REQUEST
                    && uriAccessResult != UriAccessResult.URI_ACCESS_RESULT_GRANTED_BY_VERSION_CHECK) {
                HandleUrisDelegate.cancelAndFinish(this.activity);
            } else {
                try {
                    try {
                        this.grantCallback.get();
                        // -1 is Activity.RESULT_OK, set only after the callback returns without
                        // throwing.
                        activity.setResult(-1);
                    } catch (IllegalArgumentException e) {
                        ((LogRecord) ((LogRecord) HandleUrisDelegate.LOG.atSevere()).withCause(e).withInjectedLogSite("com/android/deskclock/deeplinks/HandleUrisDelegate", "checkUriAccess$<anonymous>", 96, "HandleUrisDelegate.kt")).log("Error handling uri: %s", this.uri);
                        // An IllegalArgumentException from the callback turns the outcome into a
                        // cancelled result and logs an internal-error event with the saved request
                        // type.
                        this.activity.setResult(0);

                        HandleUrisDelegate handleUrisDelegate2 = this.delegate;
                        String str4 = this.packageName;
                        UriAccessResult internalError = UriAccessResult.URI_ACCESS_RESULT_INTERNAL_ERROR;
                        handleUrisDelegate2.logUriEvent(str4, (UriRequestType) uriRequestType, null, internalError);
                    }
                } catch (Throwable th) {
                    // finish runs on every way out of the grant branch, including any other
                    // exception, which is rethrown after finishing.
                    this.activity.finish();
                    throw th;
                }
                this.activity.finish();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured value into a new instance with the given continuation, leaving
        // label and pendingResult at their defaults.
        return new UriAccessCheck(this.delegate, this.uri, this.uriMatcher, this.packageName, this.context, this.activity, this.grantCallback, continuation);
    }
}
