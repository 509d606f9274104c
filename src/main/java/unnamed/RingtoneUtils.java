/*
 * Static helpers for ringtone uris and clock values, plus a few instance methods.
 * getDefaultRingtoneUri and buildResourceUri produce android.resource uris, which isSameResource
 * compares so callers can recognise the default ringtone. getRingtoneOrDefault and uriToString map
 * the silent ringtone to and from the string "silent". The remaining methods handle time
 * arithmetic, splitting time strings and choosing a display layout.
 */
package unnamed;
import com.google.android.gms.common.util.PlatformVersion;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Size;

import java.util.Objects;

public class RingtoneUtils {
    public static boolean isAvailable() {
        return PlatformVersion.isAtLeastV();
    }

    /**
     * Maps by ordinal: 0 gives 3, 1 gives 4, 2 gives 5; any further ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static int toCode(ShortcutType state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        ShortcutType fire = ShortcutType.FIRE;

        int code;
        switch (state.ordinal()) {
            case 0:
                code = 3;
                break;
            case 1:
                code = 4;
                break;
            case 2:
                code = 5;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return code;
    }

    /**
     * Returns a remainder with the sign of the divisor, as Math.floorMod does: for floorMod(-7,
     * 60) the Java remainder is -7, the signs differ, so 60 is added and 53 is returned, while
     * floorMod(125, 60) returns 5; a zero divisor throws ArithmeticException from the % operator.
     */
    public static long floorMod(long dividend, long divisor) {
        long remainder = dividend % divisor;
        if (remainder == 0L) {
            return 0L;
        } else {
            // positive when dividend and divisor have the same sign
            return ((dividend ^ divisor) >> 63 | 1L) > 0L ? remainder : remainder + divisor;
        }
    }

    public static int secondOfMinute(long unixSecond) {
        // Floor modulo keeps results in 0..59 even for seconds before 1970: second -1 maps to 59,
        // not -1.
        return (int) floorMod(unixSecond, 60L);
    }

    public static Uri getDefaultRingtoneUri(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return buildResourceUri(context, 2131951616);
    }

    public static Uri buildResourceUri(Context context, int resourceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri resourceUri = (new Uri.Builder()).scheme("android.resource").authority(context.getPackageName()).path(String.valueOf(resourceId)).build();
        Intrinsics.checkNotNullExpressionValue(resourceUri, "build(...)");
        return resourceUri;
    }

    public static Uri getRingtoneOrDefault(Uri uri, Uri defaultValue) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // A missing parameter returns defaultValue, the value "silent" returns the shared
        // SilentRingtone.URI, and anything else is parsed as a uri without further checking.
        String param = ClockUtils.getStringQueryParam(uri, "ringtone", (String) null);
        if (param != null) {
            if (Intrinsics.areEqual("silent", param)) {
                return SilentRingtone.URI;
            }
            Uri parsed = Uri.parse(param);
            Intrinsics.checkNotNullExpressionValue(parsed, "parse(...)");
            return parsed;
        } else {
            return defaultValue;
        }
    }

    /**
     * Scheme, authority and path segments are compared. Two resource uris from one
     * package with different ids therefore count as different.
     */
    public static boolean isSameResource(Uri uri1, Uri uri2) {
        Intrinsics.checkNotNullParameter(uri1, "uri1");
        Intrinsics.checkNotNullParameter(uri2, "uri2");
        return Intrinsics.areEqual(uri2.getScheme(), uri1.getScheme())
                && Intrinsics.areEqual(uri2.getAuthority(), uri1
                .getAuthority())
                && uri2.getPathSegments().size() == uri1.getPathSegments().size()
                && Intrinsics.areEqual(uri2.getPathSegments(), uri1.getPathSegments())
                ;
    }

    public static boolean isDefaultRingtone(Context context, Uri ringtone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ringtone, "ringtone");

        try {
            // Silent counts as default, and DefaultRingtone.DEFAULT_URI counts only while the
            // system has no actual ringtone set for type 4, RingtoneManager.TYPE_ALARM.
            if (Intrinsics.areEqual(SilentRingtone.URI, ringtone)) {
                return true;
            }

            if (RingtoneManager.getActualDefaultRingtoneUri(context, 4) == null && Intrinsics.areEqual(ringtone, DefaultRingtone.DEFAULT_URI)) {
                return true;
            }
        } catch (Throwable e) {
            // a failed lookup counts as not default
        }
        return false;
    }

    public static String uriToString(Uri uri) {
        // The silent check runs before the null check, and Objects.equals tolerates a null
        // argument; this reverses the "silent" mapping in getRingtoneOrDefault.
        if (Objects.equals(uri, SilentRingtone.URI)) {
            return "silent";
        }
        if (uri == null) {
            return null;
        }
        return uri.toString();
    }

    public static ParsedTime parseTimeParts(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        Integer number = StringsKt.toIntOrNull(input);
        // Non-numeric or negative input gives 00:00:00; for example "-5" and "abc" both fall
        // through to the default.
        if (number != null && number.intValue() >= 0) {
            // Short input is left-padded, so "930" becomes "000930" and splits into 00, 09, 30;
            // input longer than six characters is not padded, so only its first six characters are
            // used.
            String digits = StringsKt.padStart(input, 6, '0');
            String hours = digits.substring(0, 2);
            Intrinsics.checkNotNullExpressionValue(hours, "substring(...)");
            String minutes = digits.substring(2, 4);
            Intrinsics.checkNotNullExpressionValue(minutes, "substring(...)");
            String seconds = digits.substring(4, 6);
            Intrinsics.checkNotNullExpressionValue(seconds, "substring(...)");
            return new ParsedTime(hours, minutes, seconds);
        }

        return new ParsedTime("00", "00", "00");
    }

    public static boolean isTitanDevice(ResourceHolder resourceHolder, String format) {
        // True only for the exact format string "titan" on a holder that reports a secondary form
        // factor.
        return Intrinsics.areEqual("titan", format) && resourceHolder.isSecondaryFormFactor();
    }

    public ClockLayoutSpec getDisplayLayout(Context context, Size displaySize, int density) {
        float aspectThreshold;
        // Height is checked first against two dimension thresholds in pixels: below the first
        // gives compact, below the second gives small.
        if (displaySize.getHeight() < context.getResources().getDimensionPixelSize(2131167069)) {
            return ClockLayoutSpec.DESKCLOCK_COMPACT;
        } else if (displaySize.getHeight() < context.getResources().getDimensionPixelSize(2131167079)) {
            return ClockLayoutSpec.DESKCLOCK_SMALL;
        } else {
            // Taller displays need a wider ratio to count as landscape: 1600x1000 has ratio 1.6
            // and is landscape, 1100x1000 has ratio 1.1 and is portrait; at height 900 or less,
            // 1100x900 (about 1.22) is landscape.
            if (displaySize.getHeight() > 900) {
                aspectThreshold = 1.25F;
            } else {
                aspectThreshold = 1.0F;
            }

            return (float) displaySize.getWidth() / displaySize.getHeight() > aspectThreshold ? ClockLayoutSpec.DESKCLOCK_LANDSCAPE : ClockLayoutSpec.DESKCLOCK_PORTRAIT;
        }
    }

    public ActionSource getFormFactor() {
        return ActionSource.MOBILE_APP;
    }

    public void onUpdate(Timer2 timer) {
    }

    public boolean isSupportedHere() {
        return false;
    }
}
