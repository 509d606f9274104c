/*
 * Static helpers grouped loosely around window insets and dates. setInsetsListener wraps an
 * androidx insets listener in an InsetsListenerAdapter and installs it on the view. The adapter
 * calls dispatchInsetsListener below R, which forwards raw insets to a platform listener kept in a
 * view tag. The date helpers convert a Clock's instant through the system default zone, or parse
 * ISO dates from strings and URI query parameters; the rest resolve dimensions, probe input
 * devices, wrap written protobuf bytes, map a preference to a ClockStyle and block on an
 * AuthFuture.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.InputDevice;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.common.internal.Preconditions;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;

public final class DateWindowUtils {
    public DateWindowUtils() {
    }

    public static WindowInsetsCompat computeInsets(View target, WindowInsetsCompat insets, Rect outLocalInsets) {
        WindowInsets insetsObject = insets.toWindowInsets();
        // When the compat object wraps platform insets, the view computes its system window insets
        // and fills outLocalInsets with the part it keeps locally, and the result is rewrapped for
        // target. Otherwise the rect is emptied and the input is returned unchanged.
        if (insetsObject != null) {
            return WindowInsetsCompat.toWindowInsetsCompat(target.computeSystemWindowInsets(insetsObject, outLocalInsets), target);
        }
        outLocalInsets.setEmpty();
        return insets;
    }


    static void dispatchInsetsListener(WindowInsets windowInsets, View view) {
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(2131428680);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static void setInsetsListener(View view, OnApplyWindowInsetsListener windowInsetsListener) {
        InsetsListenerAdapter insetsListenerAdapter = null;
        if (windowInsetsListener != null) {
            insetsListenerAdapter = new InsetsListenerAdapter(view, windowInsetsListener);
        }
        // Below R the adapter is also kept in a view tag, and a null listener clears that tag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            view.setTag(2131428671, insetsListenerAdapter);
        }
        // When this tag holds anything, the view's platform listener is left untouched.
        if (view.getTag(2131428670) != null) {
            return;
        }
        if (insetsListenerAdapter != null) {
            view.setOnApplyWindowInsetsListener(insetsListenerAdapter);
            return;
        }
        // With no adapter, the listener stored under this tag is reinstalled; if the tag is empty
        // this passes null and removes the view's listener.
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(2131428680);
        view.setOnApplyWindowInsetsListener(onApplyWindowInsetsListener);
    }

    public static int resolveDimension(Resources resources, int i, Supplier aipVar, int dimensionSize) {
        // -1 asks the supplier, whose value must be an Integer. A resource id of 0, or a resource
        // giving a negative size, falls back to dimensionSize; for example i = 0 returns
        // dimensionSize without reading resources.
        if (i == -1) {
            return ((Integer) aipVar.get()).intValue();
        }
        if (i != 0) {
            int dimensionPixelSize = resources.getDimensionPixelSize(i);
            if (dimensionPixelSize >= 0) {
                return dimensionPixelSize;
            }
        }
        return dimensionSize;
    }

    public static boolean hasMotionRange(int i, int i2, int i3) {
        InputDevice device = InputDevice.getDevice(i);
        // False both for an unknown device id and for a device lacking a range for axis i2 on
        // source i3.
        return (device == null || device.getMotionRange(i2, i3) == null) ? false : true;
    }

    /**
     * Throws unless the output stream has no space left.
     */
    public static final ByteString wrapWrittenBytes(CodedOutputStream asdVar, byte[] bArr) {
        if (asdVar.spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
        // The returned ByteString is a copy of bArr, so later writes to the array do not change
        // it.
        return ByteString.copyFrom(bArr);
    }



    public static final ZonedDateTime roundToMinute(ZonedDateTime zonedDateTime) {
        Intrinsics.checkNotNullParameter(zonedDateTime, "dateTime");
        // Seconds of 30 or more round up, counting only whole seconds: 10:14:30 becomes 10:15:00,
        // while 10:14:29.9 becomes 10:14:00.
        if (zonedDateTime.getSecond() >= 30) {
            zonedDateTime = zonedDateTime.plusMinutes(1L);
        }
        ZonedDateTime truncated = zonedDateTime.truncatedTo(ChronoUnit.MINUTES);
        Intrinsics.checkNotNullExpressionValue(truncated, "truncatedTo(...)");
        return truncated;
    }

    public static final LocalDate parseDate(String str) {
        // Empty, null and the literal text "null" all mean no date. Anything else must be ISO
        // yyyy-MM-dd, or LocalDate.parse throws DateTimeParseException.
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return null;
        }
        return LocalDate.parse(str);
    }


    public static final LocalDate getDateParameter(Uri uri, String str, LocalDate localDate) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        String stringQueryParam = ClockUtils.getStringQueryParam(uri, str, null);
        // Only an absent parameter yields the default. An empty or unparsable value is an
        // IllegalArgumentException, the latter keeping the parse error as its cause, while the
        // text "null" returns null.
        if (stringQueryParam != null) {
            if (stringQueryParam.length() != 0) {
                try {
                    return parseDate(stringQueryParam);
                } catch (DateTimeParseException e) {
                    throw new IllegalArgumentException(CommonUtils.join4(stringQueryParam, str, "Invalid ", ": "), e);
                }
            } else {
                throw new IllegalArgumentException(CommonUtils.join4(stringQueryParam, str, "Invalid ", ": "));
            }
        } else {
            return localDate;
        }
    }


    public static final LocalDate toLocalDate2(Clock clock) {
        Intrinsics.checkNotNullParameter(clock, "<this>");
        LocalDate localDate = clock.getInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        Intrinsics.checkNotNullExpressionValue(localDate, "toLocalDate(...)");
        return localDate;
    }

    /**
     * The clock's date where the user is, for the material date picker, which shows each day at
     * its UTC midnight (callers turn the date into that instant with ZoneOffset.UTC).
     */
    public static final LocalDate getLocalDateUtc(Clock clock) {
        return toLocalDate2(clock);
    }

    public static final LocalDateTime toLocalDateTime2(Clock clock) {
        Intrinsics.checkNotNullParameter(clock, "<this>");
        LocalDateTime localDateTime = clock.getInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        Intrinsics.checkNotNullExpressionValue(localDateTime, "toLocalDateTime(...)");
        return localDateTime;
    }

    public static final Calendar toCalendar(Clock clock) {
        Intrinsics.checkNotNullParameter(clock, "<this>");
        Calendar instance = Calendar.getInstance();
        // The Calendar keeps the default zone and locale from getInstance; only the clock's time
        // in milliseconds is copied, so sub-millisecond precision is dropped.
        instance.setTimeInMillis(clock.getInstant().toEpochMilli());
        Intrinsics.checkNotNullExpressionValue(instance, "apply(...)");
        return instance;
    }

    public static final ClockStyle getEnumPreference(SharedPreferences sharedPreferences, Context context, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<this>");
        String string = context.getString(2132017824);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = sharedPreferences.getString(str, string);
        if (string2 != null) {
            string = string2;
        }
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        // Upper-casing with Locale.US avoids locale-specific rules such as the Turkish dotless i.
        // valueOf throws IllegalArgumentException when no ClockStyle constant has that name.
        String upperCase = string.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        return ClockStyle.valueOf(upperCase);
    }

    public static final Object getBlocking(AuthFuture future) throws InterruptedException, ExecutionException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Preconditions.checkNotGoogleApiHandlerThread();
        // A finished future is read at once. Otherwise the caller waits on a LatchListener's
        // latch, which can throw InterruptedException, and reads the result after the latch is
        // released.
        if (future.isComplete()) {
            return future.getResult();
        }
        LatchListener waiter = new LatchListener();
        future.addListener(waiter);
        waiter.latch.await();
        return future.getResult();
    }

    public DateWindowUtils(int i) {
    }
}
