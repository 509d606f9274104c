/*
 * Decides whether a calling package may use a deep-link URI and returns the UriAccessResult,
 * logging one event through the delegate on every path that returns a result. It runs as a
 * coroutine with up to two suspensions: a preload step whose result gates everything, then a
 * signature check when a package name is known. Between them it checks the URI and action, the
 * delegate's allowlist of request types, a version rule for callers without a name, and the
 * package's permitted actions from CachedFlagHolderL config. Two flags then decide whether
 * unverified callers are rejected and whether a denial is returned or logged as granted.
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

import android.content.UriMatcher;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/* compiled from: HandleUrisDelegate.kt */
final class UriAccessInternalCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    final HandleUrisDelegate delegate;
    final CoroutineContext context;
    final String packageName;
    final UriRequestType requestType;
    final UriMatcher uriMatcher;
    final Uri uri;
    /**
     * Holds the provisional result across the signature-check suspension, because locals do not
     * survive it.
     */
    Object pendingResult;
    /**
     * The caller-verification flag, saved for the same reason as pendingResult.
     */
    boolean signatureVerified;
    /**
     * 0 before the preload step, 1 when resuming from it, 2 when resuming from the signature
     * check.
     */
    int label;

    public UriAccessInternalCheck(HandleUrisDelegate deeplinksHandleUrisDelegate, CoroutineContext c, String str, Uri uri, UriRequestType uriRequestType, UriMatcher uriMatcher, Continuation $completion) {
        super(2, $completion);
        this.delegate = deeplinksHandleUrisDelegate;
        this.context = c;
        this.packageName = str;
        this.uri = uri;
        this.requestType = uriRequestType;
        this.uriMatcher = uriMatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = ((UriAccessInternalCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

        return obj3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int n = this.label;
        Boolean notSigned = false;
        Boolean isGoogleSigned = null;
        Object pendingResult;
        boolean z;
        Object signatureResult = null;
        Throwable th = null;
        // The signature check only runs for a known calling package.
        boolean checkSignature = true;

        // Label 2 resumes after the signature check. The saved result and flag are restored from
        // fields, and a failed check is kept in th instead of thrown, so the signature section
        // below turns it into VERIFICATION_FAILED.
        if (n != 0 && n != 1) {
            z = this.signatureVerified;
            pendingResult = this.pendingResult;
            try {
                ResultKt.throwOnFailure(obj);
                signatureResult = obj;
            } catch (Throwable th2) {
                th = th2;
            }
        } else {
            if (n == 0) {
                ResultKt.throwOnFailure(obj);
                HandleUrisDelegate handleUrisDelegate = this.delegate;
                CoroutineContext c = this.context;
                this.label = 1;

                // The preload step runs on the supplied context or the delegate's background
                // context; its result is cast to UriAccessResult below.
                obj = BuildersKt.withContext(c == null ? handleUrisDelegate.backgroundContext : c, new PreloadCoroutine(null, 0), this);
                if (obj == coroutineSuspended) {
                    return coroutineSuspended;
                }
            } else {
                ResultKt.throwOnFailure(obj);
            }

            UriAccessResult result = (UriAccessResult) obj;

            // Any non-granted preload result is returned as it is and logged with an unspecified
            // request type, not the one requested.
            if (result != UriAccessResult.URI_ACCESS_RESULT_GRANTED) {
                this.delegate.logUriEvent(this.packageName, UriRequestType.URI_REQUEST_TYPE_UNSPECIFIED, null, result);
                return result;
            }

            Uri uri = this.uri;
            UriRequestType requestedAction = this.requestType;
            UriAccessResult uriAccessResult;
            // Order matters: a null or empty URI gives INVALID_URI before the action is examined,
            // and only a valid URI with an unspecified action gives UNKNOWN_ACTION.
            if (uri == null || Intrinsics.areEqual(uri, Uri.EMPTY)) {
                uriAccessResult = UriAccessResult.URI_ACCESS_RESULT_INVALID_URI;
            } else if (requestedAction == UriRequestType.URI_REQUEST_TYPE_UNSPECIFIED) {
                uriAccessResult = UriAccessResult.URI_ACCESS_RESULT_UNKNOWN_ACTION;
            } else {
                uriAccessResult = result;
            }

            HandleUrisDelegate handleUrisDelegate = this.delegate;
            if (uriAccessResult != UriAccessResult.URI_ACCESS_RESULT_GRANTED) {
                handleUrisDelegate.logUriEvent(this.packageName, requestedAction, null, uriAccessResult);
                return uriAccessResult;
            }

            // A request type whose number is in the allowlist set is granted without any package,
            // version or signature check.
            if (((Set) handleUrisDelegate.allowlistCache.get()).contains(new Integer(requestedAction.getNumber()))) {
                UriAccessResult unrestricted = UriAccessResult.URI_ACCESS_RESULT_GRANTED_UNRESTRICTED_REQUEST;
                handleUrisDelegate.logUriEvent(this.packageName, requestedAction, null, unrestricted);
                return unrestricted;
            }

            ProtoConfigHolder protoConfigHolder = CachedFlagHolderL.get();
            String str3 = this.packageName;

            // Only a caller with no package name reaches the version rule. The first configured
            // entry whose package reports a version below its minimum grants access; for example,
            // minVersion 500 and a reported version of 420 grants. A reported version of -1 never
            // matches.
            if (str3 == null || str3.length() == 0) {
                Iterable packagePermissionsList = protoConfigHolder.packagePermissionsList;
                Intrinsics.checkNotNullExpressionValue(packagePermissionsList, "getPackagePermissionsList(...)");
                for (Object next : packagePermissionsList) {
                    ProtoConfigMessage protoConfigMessage2 = (ProtoConfigMessage) next;
                    // Only entries that carry a minimum version.
                    if ((protoConfigMessage2.bitField & 2) != 0) {
                        long appVersionCode = handleUrisDelegate.packageMonitorManager.getAppVersionCode(protoConfigMessage2.packageName);
                        if (appVersionCode != -1L && appVersionCode < protoConfigMessage2.minVersion) {
                            UriAccessResult uRIAccessResult3 = UriAccessResult.URI_ACCESS_RESULT_GRANTED_BY_VERSION_CHECK;
                            handleUrisDelegate.logUriEvent(str3, requestedAction, null, uRIAccessResult3);
                            return uRIAccessResult3;
                        }
                    }
                }
            }

            UriMatcher uriMatcher2 = this.uriMatcher;
            // The config is fetched again for the lookup, and a null package name is compared as
            // the empty string.
            ProtoConfigHolder protoConfigHolder2 = CachedFlagHolderL.get();

            Iterable packagePermissionsList2 = protoConfigHolder2.packagePermissionsList;
            Intrinsics.checkNotNullExpressionValue(packagePermissionsList2, "getPackagePermissionsList(...)");
            Iterator it2 = packagePermissionsList2.iterator();
            String str4 = str3 == null ? "" : str3;
            Object next2;
            // A linear search that stops at the first entry whose packageName equals the caller's;
            // next2 is null when nothing matches.
            do {
                if (!it2.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it2.next();
            } while (!Intrinsics.areEqual(((ProtoConfigMessage) next2).packageName, str4));
            ProtoConfigMessage protoConfigMessage3 = (ProtoConfigMessage) next2;

            // Checks run in order. No entry gives PACKAGE_NOT_IN_ALLOWLIST, and an action missing
            // from the entry gives ACTION_NOT_PERMITTED. A permitted multi-action URI is then
            // checked piece by piece; otherwise the provisional result is GRANTED.
            if (protoConfigMessage3 == null) {
                pendingResult = UriAccessResult.URI_ACCESS_RESULT_PACKAGE_NOT_IN_ALLOWLIST;
            } else if (!new EnumListAdapter(protoConfigMessage3.actions, ProtoConfigMessage.ACTIONS_CONVERTER).contains(requestedAction)) {
                pendingResult = UriAccessResult.URI_ACCESS_RESULT_ACTION_NOT_PERMITTED;
            } else if (requestedAction == UriRequestType.URI_REQUEST_TYPE_MULTI_ACTION && uri != null) {
                List allowedActions = new EnumListAdapter(protoConfigMessage3.actions, ProtoConfigMessage.ACTIONS_CONVERTER);
                List actionUris = UriUtils.splitActionUris(uri);
                // A multi-action URI that splits into no pieces is treated as invalid.
                if (actionUris.isEmpty()) {
                    pendingResult = UriAccessResult.URI_ACCESS_RESULT_INVALID_URI;
                } else {
                    pendingResult = UriAccessResult.URI_ACCESS_RESULT_GRANTED;
                    // Every action inside a multi-action URI must itself be permitted.
                    for (Object actionUri : actionUris) {
                        int match = uriMatcher2.match((Uri) actionUri);
                        int i3 = UriRequestMapper.VERSION;
                        UriRequestType actionType = UriRequestMapper.fromCode(match);
                        // A nested multi-action piece, or any piece outside the entry's actions,
                        // stops the loop. For example, with A, B and MULTI allowed, pieces A then
                        // C stop at C with ACTION_NOT_PERMITTED.
                        if (actionType == UriRequestType.URI_REQUEST_TYPE_MULTI_ACTION || !allowedActions.contains(actionType)) {
                            pendingResult = UriAccessResult.URI_ACCESS_RESULT_ACTION_NOT_PERMITTED;
                            break;
                        }
                    }
                }
            } else {
                pendingResult = UriAccessResult.URI_ACCESS_RESULT_GRANTED;
            }

            z = CachedFlagHolderL.INSTANCE.getFlags().isCallerVerificationEnabled();
            if (str3 == null || str3.length() == 0) {
                // With no package name and verification on, a denial ends here, and
                // PACKAGE_NOT_IN_ALLOWLIST is reported as CALLER_UNKNOWN. A grant, or verification
                // off, falls through with no signature result, so isGoogleSigned stays null.
                if (z && pendingResult != UriAccessResult.URI_ACCESS_RESULT_GRANTED) {
                    if (pendingResult == UriAccessResult.URI_ACCESS_RESULT_PACKAGE_NOT_IN_ALLOWLIST) {
                        pendingResult = UriAccessResult.URI_ACCESS_RESULT_CALLER_UNKNOWN;
                    }
                    this.delegate.logUriEvent(this.packageName, this.requestType, null, (UriAccessResult) pendingResult);
                    return pendingResult;
                }
                checkSignature = false;
            } else {
                try {
                    CoroutineContext c = this.context;
                    // The signature check runs on the supplied context or the delegate's blocking
                    // context. Both fields are set before the call so the resumed pass finds them.
                    CoroutineContext signatureContext = c == null ? handleUrisDelegate.blockingContext : c;
                    PackageCheckCoroutine packageCheck = new PackageCheckCoroutine(handleUrisDelegate, str3, null, 1);
                    this.pendingResult = pendingResult;
                    this.signatureVerified = z;
                    this.label = 2;
                    signatureResult = BuildersKt.withContext(signatureContext, packageCheck, this);
                    if (signatureResult == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                } catch (Throwable th2) {
                    // A failure thrown before suspension is kept in th, so it takes the same
                    // VERIFICATION_FAILED path as one delivered on resume.
                    th = th2;
                }
            }
        }

        if (checkSignature) {
            if (th == null) {
                try {
                    isGoogleSigned = (Boolean) signatureResult;
                    // Only an explicit false rejects the caller, and only with verification on; a
                    // null result passes like true.
                    if (z && Intrinsics.areEqual(isGoogleSigned, notSigned)) {
                        UriAccessResult grant = UriAccessResult.URI_ACCESS_RESULT_CALLER_NOT_GOOGLE_SIGNED;
                        this.delegate.logUriEvent(this.packageName, this.requestType, isGoogleSigned, grant);
                        return grant;
                    }
                } catch (Throwable th2) {
                    // A result that is not a Boolean fails the cast here and is handled as a
                    // verification failure.
                    th = th2;
                }
            }
            // Any captured failure ends the check with VERIFICATION_FAILED, logged with a false
            // signature flag, even when verification is off.
            if (th != null) {
                LogRecord logRecord = (LogRecord) ((LogRecord) HandleUrisDelegate.LOG.atWarning()).withCause(th).withInjectedLogSite("com/android/deskclock/deeplinks/HandleUrisDelegate", "checkUriAccessInternal$<anonymous>", 266, "HandleUrisDelegate.kt");
                String str = this.packageName;
                logRecord.log("Signature verification failed for %s", str);
                UriAccessResult verificationFailed = UriAccessResult.URI_ACCESS_RESULT_VERIFICATION_FAILED;
                this.delegate.logUriEvent(str, this.requestType, notSigned, verificationFailed);
                return verificationFailed;
            }
        }

        UriAccessResult grant = UriAccessResult.URI_ACCESS_RESULT_GRANTED;
        // A provisional grant is logged with the signature Boolean, or with null where no check
        // ran.
        if (pendingResult == grant) {
            this.delegate.logUriEvent(this.packageName, this.requestType, isGoogleSigned, grant);
            return grant;
        }

        // With enforcement on, the provisional denial is returned and logged unchanged.
        if (CachedFlagHolderL.INSTANCE.getFlags().isAccessEnforced()) {
            this.delegate.logUriEvent(this.packageName, this.requestType, isGoogleSigned, (UriAccessResult) pendingResult);
            return pendingResult;
        }

        // Not enforced: the denial is only recorded as granted.
        String str9 = this.packageName;
        UriRequestType requestType = this.requestType;
        requestType.name();
        ((UriAccessResult) pendingResult).name();
        // Returning GRANTED here also lets UriAccessCheck run the grant callback.
        this.delegate.logUriEvent(str9, requestType, isGoogleSigned, grant);
        return grant;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured values into a fresh instance for a new run, with label,
        // pendingResult and signatureVerified at their defaults.
        return new UriAccessInternalCheck(this.delegate, this.context, this.packageName, this.uri, this.requestType, this.uriMatcher, continuation);
    }
}
