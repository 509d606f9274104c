/*
 * Static helpers for the wellbeing content provider shared by the bedtime code. loadWindDownData
 * calls the provider, reads the "response" byte array and parses it as WindDownData. Provider and
 * parse failures are logged and turn into a null return, so callers must check for null. The two
 * maps translate provider result codes into this app's failure and permission types. A separate
 * helper reports whether the app holds the display color transform permission.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.common.collect.ImmutableMap;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Map;

public final class WellbeingApi {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/bedtime/impl/BedtimeDAO");
    public static final Uri contentUri = Uri.parse("content://com.google.android.apps.wellbeing.api");
    /**
     * Covers only these three error codes; any other code has no entry in the map.
     */
    public static final Map errorCodeMap = ImmutableMap.of(ErrorCode.INVALID_REQUEST, PermissionFailure.INVALID_REQUEST, ErrorCode.FEATURE_UNSUPPORTED, PermissionFailure.FEATURE_UNSUPPORTED, ErrorCode.UNKNOWN_RESULT_ERROR, PermissionFailure.UNKNOWN);
    public static final Map permissionStateMap = ImmutableMap.of(GrantState.DENIED, PermissionStatus.DENIED, GrantState.GRANTED, PermissionStatus.GRANTED, GrantState.NOT_GRANTED, PermissionStatus.NOT_GRANTED, GrantState.UNKNOWN, PermissionStatus.UNKNOWN);

    static WindDownData loadWindDownData(Context service) {
        ContentResolver resolver = service.getContentResolver();

        try {
            // A null bundle from call raises NullPointerException, which the RuntimeException
            // branch logs as severe.
            byte[] bytes = resolver.call(contentUri, "get_wind_down_data", null, null).getByteArray("response");
            ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
            // Parses with an empty extension registry, so the parsed message carries no registered
            // extensions.
            return WindDownData.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes, registry);
        } catch (IllegalArgumentException e) {
            LogHelper.logWithCause(logger.atWarning(), "Error loading wind down schedule", "com/android/deskclock/bedtime/impl/BedtimeDAO", "loadWindDownData", (char) 318, "BedtimeDAO.java", e);
        } catch (RuntimeException | InvalidProtocolBufferException e) {
            LogHelper.logWithCause(logger.atSevere(), "Error loading wind down schedule", "com/android/deskclock/bedtime/impl/BedtimeDAO", "loadWindDownData", (char) 320, "BedtimeDAO.java", e);
        }

        return null;
    }

    public static boolean hasColorTransformPermission(Context context) {
        // PackageManager.checkPermission returns 0 (PERMISSION_GRANTED) when the permission is
        // held by this package.
        return context.getPackageManager().checkPermission("android.permission.CONTROL_DISPLAY_COLOR_TRANSFORMS", context.getPackageName()) == 0;
    }
}
