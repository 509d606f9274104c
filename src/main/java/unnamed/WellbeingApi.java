package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Calls into the wellbeing content provider and maps its result and permission codes onto local
 * types.
 */
public final class WellbeingApi {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/bedtime/impl/BedtimeDAO");
    public static final Uri contentUri = Uri.parse("content://com.google.android.apps.wellbeing.api");
    public static final Map errorCodeMap = ValueMap.ofThreeEntries(WellbeingResultCode.INVALID_REQUEST, PermissionFailure.INVALID_REQUEST, WellbeingResultCode.FEATURE_UNSUPPORTED, PermissionFailure.FEATURE_UNSUPPORTED, WellbeingResultCode.UNKNOWN_RESULT_ERROR, PermissionFailure.UNKNOWN);
    public static final Map permissionStateMap = ValueMap.ofFourEntries(WellbeingPermissionState.DENIED, PermissionStatus.DENIED, WellbeingPermissionState.GRANTED, PermissionStatus.GRANTED, WellbeingPermissionState.NOT_GRANTED, PermissionStatus.NOT_GRANTED, WellbeingPermissionState.UNKNOWN, PermissionStatus.UNKNOWN);

    /**
     * Returns null on any failure. An IllegalArgumentException is logged as a warning, while other
     * runtime errors, including a null response bundle, are logged as severe. The
     * IllegalArgumentException catch must come first because it is a RuntimeException.
     */
    static WindDownData loadWindDownData(Context service) {
        ContentResolver resolver = service.getContentResolver();

        try {
            byte[] bytes = resolver.call(contentUri, "get_wind_down_data", null, null).getByteArray("response");
            ProtoExtensionRegistry registry = ProtoExtensionRegistry.getEmpty();
            return (WindDownData) MessageTemplate.parseFrom(WindDownData.DEFAULT, bytes, registry);
        } catch (IllegalArgumentException e) {
            BedtimeModel.logWithSource(logger.atWarning(), "Error loading wind down schedule", "com/android/deskclock/bedtime/impl/BedtimeDAO", "loadWindDownData", (char) 318, "BedtimeDAO.java", e);
        } catch (RuntimeException | ProtoParseException e) {
            BedtimeModel.logWithSource(logger.atSevere(), "Error loading wind down schedule", "com/android/deskclock/bedtime/impl/BedtimeDAO", "loadWindDownData", (char) 320, "BedtimeDAO.java", e);
        }

        return null;
    }

    public static boolean hasColorTransformPermission(Context context) {
        // Zero is PackageManager.PERMISSION_GRANTED.
        return context.getPackageManager().checkPermission("android.permission.CONTROL_DISPLAY_COLOR_TRANSFORMS", context.getPackageName()) == 0;
    }
}
