/*
 * Collects static helpers of three kinds. Some bound string arrays before they go into a Bundle.
 * Some wrap executors and create, combine and listen to futures. The rest resolve theme attributes
 * from TypedArrays and Themes into colors, drawables, dimensions, booleans and integers, usually
 * trying a resource id or theme reference first and falling back to the raw array value. Hashing,
 * manufacturer checks and debug logging for the array helpers sit alongside.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;

public final class ThemeAndFutureUtils {

    public ThemeAndFutureUtils() {
    }

    /**
     * Returns the input itself when it has fewer than 100 elements; otherwise it logs and returns
     * a new array of the first 100. For example, 150 elements give a copy of length 100, and
     * exactly 100 also give a copy with the same content.
     */
    public static Object[] limitArray(Object[] objArr) {
        if (objArr.length < 100) {
            return objArr;
        }
        logDebug("Input Array of elements is too big, cutting off.");
        return Arrays.copyOf(objArr, 100);
    }

    /**
     * Puts up to the first 100 strings of strArr into the bundle under key str, dropping nulls and
     * cutting strings longer than 20000 chars. It works on a copy, so the caller's array is
     * unchanged. An empty array, or one whose first 100 slots are all null, puts nothing.
     */
    public static final void putTruncatedStringArray(String str, String[] strArr, Bundle bundle) {
        ClockUtils.requireNonNull(str);
        ClockUtils.requireNonNull(strArr);
        String[] strArrCopyOf = Arrays.copyOf(strArr, strArr.length);
        if (strArrCopyOf.length <= 0) {
            logDebug("String array is empty and is ignored by put method.");
            return;
        }
        int i = 0;
        // i is the write position and i2 the read position, and i never passes i2, so compacting
        // in place never overwrites an unread slot. For example, {"a", null, "b"} ends with i = 2
        // and slots 0 and 1 holding "a" and "b".
        for (int i2 = 0; i2 < Math.min(strArrCopyOf.length, 100); i2++) {
            strArrCopyOf[i] = strArrCopyOf[i2];
            if (strArrCopyOf[i2] == null) {
                logDebug(CommonUtils.joinIntMiddle(i2, "String at ", " is null and is ignored by put method."));
            } else {
                if (strArrCopyOf[i2].length() > 20000) {
                    logDebug(CommonUtils.joinIntMiddle(i2, "String at ", " is too long, truncating string."));
                    // Slot i now holds the same string as slot i2, so the truncation works on the
                    // compacted slot.
                    String str2 = strArrCopyOf[i];
                    if (str2.length() > 20000) {
                        // Cuts at 19999 instead of 20000 when char 19999 starts a surrogate pair
                        // that char 20000 ends, so the pair is not split. A 25000-char string with
                        // a pair there becomes 19999 chars; otherwise it becomes 20000.
                        if (Character.isHighSurrogate(str2.charAt(19999)) && Character.isLowSurrogate(str2.charAt(20000))) {
                            str2 = str2.substring(0, 19999);
                        } else {
                            str2 = str2.substring(0, 20000);
                        }
                    }
                    strArrCopyOf[i] = str2;
                }
                i++;
            }
        }
        if (i > 0) {
            // i is at most 100, so limitArray never trims here.
            bundle.putStringArray(str, (String[]) limitArray(Arrays.copyOfRange(strArrCopyOf, 0, i)));
        }
    }

    /**
     * Hashes the UTF-8 bytes of str with MD5 and returns the first 8 of the 16 digest bytes, read
     * as a big-endian long. Null input gives null, and a missing MD5 provider is rethrown as a
     * RuntimeException.
     */
    public static Long md5Long(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes(StandardCharsets.UTF_8));
            return Long.valueOf(ByteBuffer.wrap(messageDigest.digest()).getLong());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static void interruptCurrentThread() {
        Thread.currentThread().interrupt();
    }

    /**
     * Restores the current thread's interrupt flag when th is an InterruptedException, since
     * throwing that exception clears the flag.
     */
    public static void reinterruptIfInterrupted(Throwable th) {
        if (th instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Rethrows any Error except StackOverflowError; other throwables, and stack overflows, return
     * normally for the caller to handle.
     */
    public static void propagateIfError(Throwable th) {
        if (th instanceof Error && !(th instanceof StackOverflowError)) {
            throw (Error) th;
        }
    }

    /**
     * An executor that already is a BackgroundExecutor is returned unwrapped. Scheduled services
     * get the scheduled wrapper, and every other service gets ListeningExecutorImpl.
     */
    public static BackgroundExecutor listeningDecorator(ExecutorService executorService) {
        if (executorService instanceof BackgroundExecutor) {
            return (BackgroundExecutor) executorService;
        }
        if (executorService instanceof ScheduledExecutorService) {
            return new ScheduledListeningExecutor((ScheduledExecutorService) executorService);
        }
        return new ListeningExecutorImpl(executorService);
    }

    /**
     * Same pattern for scheduled services: an existing BlockingExecutor is returned as is, and
     * anything else is wrapped.
     */
    public static BlockingExecutor listeningScheduledDecorator(ScheduledExecutorService scheduledExecutorService) {
        if (scheduledExecutorService instanceof BlockingExecutor) {
            return (BlockingExecutor) scheduledExecutorService;
        }
        return new ScheduledListeningExecutor(scheduledExecutorService);
    }

    public static Executor rejectionPropagatingExecutor(Executor executor, DelegatingFuture future) {
        Checks.checkNotNull(executor);
        // Only the DirectExecutor.INSTANCE singleton, matched by identity, is returned unwrapped;
        // every other executor gets the wrapper below.
        if (executor == DirectExecutor.INSTANCE) {
            return executor;
        }
        // Rejections by the wrapped executor fail the given future instead of being thrown.
        return runnable -> {
            try {
                executor.execute(runnable);
            } catch (RejectedExecutionException e) {
                future.setException(e);
            }
        };
    }

    /**
     * Copies the iterable into an ImmutableList before building the CollectionFuture, so later
     * changes to the iterable do not reach it.
     */
    public static ListenableFuture allAsList(Iterable iterable) {
        return new CollectionFuture(ImmutableList.copyOf(iterable), true);
    }

    /**
     * Uses the shared INSTANCE when it is non-null and creates a new instance only otherwise.
     */
    public static ListenableFuture immediateCancelledFuture() {
        ImmediateCancelledFuture immediateCancelledFuture = ImmediateCancelledFuture.INSTANCE;
        return immediateCancelledFuture != null ? immediateCancelledFuture : new ImmediateCancelledFuture();
    }

    /**
     * Returns a future already failed with th, which must be non-null.
     */
    public static ListenableFuture immediateFailedFuture(Throwable th) {
        Checks.checkNotNull(th);
        return new ImmediateFailedFuture(th);
    }

    /**
     * A null value maps to the shared ImmediateSucceededFuture.NULL instead of a new instance.
     */
    public static ListenableFuture immediateFuture(Object obj) {
        if (obj == null) {
            return ImmediateSucceededFuture.NULL;
        }
        return new ImmediateSucceededFuture(obj);
    }

    /**
     * A future that is already done is returned itself. Otherwise a
     * NonCancellationPropagatingFuture wraps it and is registered as its listener on the direct
     * executor.
     */
    public static ListenableFuture nonCancellationPropagating(ListenableFuture listenableFuture) {
        if (listenableFuture.isDone()) {
            return listenableFuture;
        }
        NonCancellationPropagatingFuture nonCancellationPropagatingFuture = new NonCancellationPropagatingFuture(listenableFuture);
        listenableFuture.addListener(nonCancellationPropagatingFuture, DirectExecutor.INSTANCE);
        return nonCancellationPropagatingFuture;
    }

    /**
     * Creates the task future, then hands it to the executor; by the time it is returned it may
     * already be running or done. If execute throws, the exception escapes and no future is
     * returned.
     */
    public static ListenableFuture submitRunnable(Runnable runnable, Executor executor) {
        TrustedFuture trustedFutureCreate = TrustedFuture.create(runnable, null);
        executor.execute(trustedFutureCreate);
        return trustedFutureCreate;
    }

    /**
     * The Callable and AsyncCallable variants use the TrustedFuture constructor instead of create,
     * and rely on the executor to run the future as a Runnable.
     */
    public static ListenableFuture submitCallable(Callable callable, Executor executor) {
        TrustedFuture trustedFuture = new TrustedFuture(callable);
        executor.execute(trustedFuture);
        return trustedFuture;
    }

    public static ListenableFuture submitAsyncCallable(AsyncCallable asyncCallable, Executor executor) {
        TrustedFuture trustedFuture = new TrustedFuture(asyncCallable);
        executor.execute(trustedFuture);
        return trustedFuture;
    }

    /**
     * Checks first that the future is done, so the uninterruptible get returns without blocking.
     * The failure message formats the future into its %s.
     */
    public static Object getDoneUnchecked(Future future) {
        Checks.checkArgument(future.isDone(), "Future was expected to be done: %s", future);
        return CommonUtils.getUninterruptibly(future);
    }

    /**
     * The callback must be non-null. A CallbackListener bound to both the future and the callback
     * runs on the executor when the future completes.
     */
    public static void addCallback(ListenableFuture listenableFuture, FutureCallback futureCallback, Executor executor) {
        Checks.checkNotNull(futureCallback);
        listenableFuture.addListener(new CallbackListener(listenableFuture, futureCallback), executor);
    }

    /**
     * A DelegatingFuture is handed the other future through setFuture, even when that future is
     * null. For any other input, the other future is cancelled without interruption only if the
     * input is already cancelled, and a null on either side does nothing.
     */
    public static void propagateCancel(ListenableFuture listenableFuture, Future future) {
        if (listenableFuture instanceof DelegatingFuture) {
            ((DelegatingFuture) listenableFuture).setFuture(future);
        } else if (listenableFuture != null && listenableFuture.isCancelled() && future != null) {
            future.cancel(false);
        }
    }

    /**
     * Widens an int to long, keeping the low 32 bits as an unsigned value. For example, -1 becomes
     * 4294967295 and 5 stays 5.
     */
    public static long unsignedInt(int i) {
        return i & 4294967295L;
    }

    /**
     * Prefers resolving the attribute's resource id through ColorStateListResolver. If there is no
     * value, the id is 0, or resolving returns null, it falls back to attrValues' own
     * getColorStateList.
     */
    public static ColorStateList resolveColorStateList(Context context, AttrValues attrValues, int index) {
        if (attrValues.hasValue(index)) {
            int resourceId = attrValues.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList resolve = ColorStateListResolver.resolve(context, resourceId);
                if (resolve != null) {
                    return resolve;
                }
            }
        }
        return attrValues.getColorStateList(index);
    }

    /**
     * The whenAllComplete variants pass false and the whenAllSucceed variants pass true as
     * ChainedFuture's first argument. Apart from how the input is copied, that flag is the only
     * difference between them.
     */
    public static ChainedFuture whenAllComplete(Iterable iterable) {
        return new ChainedFuture(false, ImmutableList.copyOf(iterable));
    }

    public static ChainedFuture whenAllCompleteVarargs(ListenableFuture... listenableFutureArr) {
        return new ChainedFuture(false, ImmutableList.copyOfArray(listenableFutureArr));
    }

    public static ChainedFuture whenAllSucceed(Iterable iterable) {
        return new ChainedFuture(true, ImmutableList.copyOf(iterable));
    }

    /**
     * Compares the lower-cased manufacturer against two names; a null manufacturer reads as empty
     * and matches neither.
     */
    public static boolean isLgeOrSamsungDevice() {
        return getManufacturerLowerCase().equals("lge") || getManufacturerLowerCase().equals("samsung");
    }

    public static ChainedFuture whenAllSucceedVarargs(ListenableFuture... listenableFutureArr) {
        return new ChainedFuture(true, ImmutableList.copyOfArray(listenableFutureArr));
    }

    private static String getManufacturerLowerCase() {
        // Lower-cases with Locale.ENGLISH so the result does not depend on the device locale, for
        // example the Turkish dotless i.
        return Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase(Locale.ENGLISH) : "";
    }

    public static boolean isMeizuDevice() {
        return getManufacturerLowerCase().equals("meizu");
    }

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /**
     * When the value at index i is a theme attribute reference (TypedValue type 2), it resolves
     * that attribute in the context's theme and reads its pixel size, recycling the temporary
     * array. Otherwise it reads the pixel size directly. Both paths fall back to i2.
     */
    public static int getDimensionPixelSizeAttr(Context context, TypedArray typedArray, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        if (typedArray.getValue(i, typedValue) && typedValue.type == 2) {
            TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, i2);
            typedArrayObtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(i, i2);
    }

    /**
     * Returns i when the array has a value there, otherwise the fallback index i2.
     */
    public static int getIndexIfPresent(TypedArray typedArray, int i, int i2) {
        return typedArray.hasValue(i) ? i : i2;
    }

    /**
     * Same lookup order as resolveColorStateList, applied to a TypedArray.
     */
    public static ColorStateList getColorStateListAttr(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateListResolve = ColorStateListResolver.resolve(context, resourceId);
                if (colorStateListResolve != null) {
                    return colorStateListResolve;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Same order for drawables: a non-zero resource id loaded through ClockHelpers.loadDrawable
     * wins, otherwise the array's own getDrawable is used.
     */
    public static Drawable getDrawableAttr(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawableLoadDrawable = ClockHelpers.loadDrawable(context, resourceId);
                if (drawableLoadDrawable != null) {
                    return drawableLoadDrawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Both thresholds are inclusive, so a scale of exactly 1.3 counts as large but not extra
     * large, and 2.0 counts as both.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

    /**
     * Reads only index 0; returns null when that index is absent or holds no resource reference.
     */
    public static TextAppearance getTextAppearance(Context context, TypedArray typedArray) {
        if (typedArray.hasValue(0)) {
            int resourceId = typedArray.getResourceId(0, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }

    /**
     * Reads a text size from style i, trying index 4 of TextAppearanceAttrs.ATTRS and then index
     * 2, and recycles the array before the value is used. A style id of 0, or no value at either
     * index, gives 0.
     */
    public static int getDimensionFromAttr(Context context, int i) {
        if (i != 0) {
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(i, TextAppearanceAttrs.ATTRS);
            TypedValue typedValue = new TypedValue();
            boolean value = typedArrayObtainStyledAttributes.getValue(4, typedValue);
            if (!value) {
                value = typedArrayObtainStyledAttributes.getValue(2, typedValue);
            }
            typedArrayObtainStyledAttributes.recycle();
            if (value) {
                // SP values (complex unit 2) are scaled by density alone, ignoring the user font
                // scale; other units go through complexToDimensionPixelSize. For example, 14sp at
                // density 2.0 gives round(14 * 2.0) = 28.
                return typedValue.getComplexUnit() == 2 ? Math.round(TypedValue.complexToFloat(typedValue.data) * context.getResources().getDisplayMetrics().density) : TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
            }
        }
        return 0;
    }

    /**
     * Returns the data only when the attribute resolves to a decimal integer (type 16). A missing
     * attribute or any other type, hex integers included, gives i2.
     */
    public static int getIntegerAttr(Context context, int attr, int i2) {
        TypedValue typedValueResolveThemeAttr = resolveThemeAttr(context.getTheme(), attr);
        return (typedValueResolveThemeAttr == null || typedValueResolveThemeAttr.type != 16) ? i2 : typedValueResolveThemeAttr.data;
    }

    /**
     * Throws as requireThemeAttr does when attr is unset; str names the requester in the message.
     */
    public static int getAttrData(Context context, int attr, String str) {
        return requireThemeAttr(context, attr, str).data;
    }

    public static TypedValue resolveTypedValue(Context context, int attr) {
        return resolveThemeAttr(context.getTheme(), attr);
    }

    public static TypedValue resolveThemeAttr(Resources.Theme theme, int attr) {
        TypedValue typedValue = new TypedValue();
        // The true argument makes resolveAttribute follow references to the final value; a null
        // result means the theme does not define attr.
        if (theme.resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static TypedValue resolveViewAttr(View view, int attr) {
        // The view's canonical class name is the requester named in any error.
        return requireThemeAttr(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static TypedValue requireThemeAttr(Context context, int attr, String str) {
        TypedValue typedValueResolveTypedValue = resolveTypedValue(context, attr);
        if (typedValueResolveTypedValue == null) {
            // getResourceName looks up attr's name for the message and throws on its own if attr
            // is not a valid resource id.
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(attr)));
        }
        return typedValueResolveTypedValue;
    }

    public static boolean getBooleanAttr(Context context, int attr, boolean z) {
        return getBooleanFromTheme(context.getTheme(), attr, z);
    }

    /**
     * Only a boolean-typed value (type 18) is read, as data != 0; anything else, an int 1
     * included, returns z.
     */
    public static boolean getBooleanFromTheme(Resources.Theme theme, int attr, boolean z) {
        TypedValue typedValueResolveThemeAttr = resolveThemeAttr(theme, attr);
        if (typedValueResolveThemeAttr == null || typedValueResolveThemeAttr.type != 18) {
            return z;
        }
        return typedValueResolveThemeAttr.data != 0;
    }

    /**
     * Uses the theme attribute when it resolves to a dimension (type 5), truncating toward zero;
     * otherwise it falls back to a dimension resource. NaN marks "not found" between the two
     * steps.
     */
    public static int getActionBarSize(Context context) {
        float dimension;
        Resources.Theme theme = context.getTheme();
        TypedValue typedValueResolveThemeAttr = resolveThemeAttr(theme, 2130969726);
        if (typedValueResolveThemeAttr != null && typedValueResolveThemeAttr.type == 5) {
            dimension = typedValueResolveThemeAttr.getDimension(theme.getResources().getDisplayMetrics());
        } else {
            dimension = Float.NaN;
        }
        if (!Float.isNaN(dimension)) {
            return (int) dimension;
        }
        return (int) context.getResources().getDimension(2131166810);
    }

    public static ParseResult parseString(String str) {
        return Checks.parse(str, ParseDefaults.DEFAULTS, false);
    }

    /**
     * Finds the application behind the context and, if it implements GeneratedComponentManager,
     * casts its generated component to originalClass. A failed cast becomes IllegalStateException
     * with the cause kept, and any other application type throws IllegalStateException naming its
     * class.
     */
    public static final Object getEntryPoint(Context context, Class originalClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        Application applicationUnwrapApplication = HiltInjectionHelper.unwrapApplication(context.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(applicationUnwrapApplication, "getApplication(...)");
        if (applicationUnwrapApplication instanceof GeneratedComponentManager) {
            try {
                Object objCast = originalClass.cast(((GeneratedComponentManager) applicationUnwrapApplication).generatedComponent());
                Intrinsics.checkNotNull(objCast);
                return objCast;
            } catch (ClassCastException e) {
                throw new IllegalStateException("Failed to get an entry point. Did you mark your interface with @SingletonEntryPoint?", e);
            }
        }
        Class<?> cls = applicationUnwrapApplication.getClass();
        Objects.toString(cls);
        throw new IllegalStateException("Given application context does not implement GeneratedComponentManager: ".concat(String.valueOf(cls)));
    }

    /**
     * Encodes the SHA-256 digest with Base64 flags 11 (URL_SAFE, NO_WRAP, NO_PADDING), so the
     * 32-byte digest yields 43 chars. Returns an empty string if the algorithm is unavailable.
     */
    public static String sha256Base64(byte[] bArr) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(bArr);
            return Base64.encodeToString(messageDigest.digest(), 11);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Throws IllegalStateException with message str when z is false.
     */
    public static void checkState(boolean z, String str) {
        if (!z) {
            throw new IllegalStateException(str);
        }
    }

    public static boolean isLoggable(int i) {
        if (Log.isLoggable("FirebaseAppIndex", i)) {
            return true;
        }
        return Log.isLoggable("FirebaseAppIndex", i);
    }

    public static void logDebug(String str) {
        // Level 3 is Log.DEBUG; the message is dropped unless that level is enabled for the tag.
        if (isLoggable(3)) {
            Log.d("FirebaseAppIndex", str);
        }
    }

    public ThemeAndFutureUtils(int i) {
    }
}
