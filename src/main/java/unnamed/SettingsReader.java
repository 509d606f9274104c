/*
 * Reads global settings through the context's ContentResolver. When a read throws, it returns the
 * given default instead, or 1 for getInt. It also checks whether this device's name appears in a
 * comma-separated setting, which decides whether sunrise is supported.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;

public final class SettingsReader extends ComponentAccessor {
    private final ContentResolver resolver;

    public SettingsReader(RingtoneComponents components, Context context) {
        super(components);
        this.resolver = context.getContentResolver();
    }

    /**
     * This is a case-insensitive substring test, not a per-item match. For example, device "coral"
     * matches "blueline,coral" and also any entry that merely contains "coral". A null list or a
     * null device name gives false.
     */
    public static boolean isDeviceListed(String commaSeparatedList) {
        return commaSeparatedList != null
                && Build.DEVICE != null
                && commaSeparatedList.toLowerCase().contains(Build.DEVICE.toLowerCase());
    }

    public final long getLong(String key, long defaultValue) {
        try {
            return SettingsGlobal.getLong(resolver, key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public final String getString(String key, String defaultValue) {
        try {
            return SettingsGlobal.getString(resolver, key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        try {
            return SettingsGlobal.getBoolean(resolver, key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    final boolean isSunriseSupported() {
        // The built-in device list is passed as getString's default, and it is also what a failed
        // read returns.
        return isDeviceListed(getString("deskclock:sunrise_supported_devices", "blueline,crosshatch,coral,flame,redfin"));
    }

    public final int getInt(String key) {
        try {
            return SettingsGlobal.getInt(resolver, key, 1);
        } catch (Throwable t) {
            // A failed read gives 1, not a caller-chosen default, since this method takes none.
            return 1;
        }
    }
}
