/*
 * Reads typed feature values through the app's ContentResolver, and each getter falls back to a
 * default when the lookup throws. Higher-level checks are built on the getters: provider version
 * codes come from per-provider long keys, and sunrise support comes from a device list string.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import com.google.android.gsf.Gservices;

/** Feature flags read through a {@link ContentResolver}. */
public final class FeatureFlags extends AlarmManagerBase {

  private final ContentResolver resolver;

  public FeatureFlags(AppComponents components, Context context) {
    super(components);
    resolver = context.getContentResolver();
  }

  /**
   * @return The boolean value at {@code key}, or {@code defaultValue} if none was found.
   */
  public final boolean getBoolean(String key, boolean defaultValue) {
    // Any Throwable from the lookup yields defaultValue, not only a missing key.
    try {
      return Gservices.getBoolean(resolver, key, defaultValue);
    } catch (Throwable e) {
      return defaultValue;
    }
  }

  /**
   * @return The int value at {@code key}, or {@code defaultValue} if none was found.
   */
  public final int getInt(String key) {
    // The fallback here is fixed at 1, and callers cannot pass their own default.
    int defaultValue = 1;
    try {
      return Gservices.getInt(resolver, key, defaultValue);
    } catch (Throwable e) {
      return defaultValue;
    }
  }

  /**
   * @return The long value at {@code key}, or {@code defaultValue} if none was found.
   */
  public final long getLong(String key, long defaultValue) {
    try {
      return Gservices.getLong(resolver, key, defaultValue);
    } catch (Throwable e) {
      return defaultValue;
    }
  }

  /**
   * @return The version code of {@code provider} which should be active.
   */
  final long getProviderVersionCode(RingtoneType provider) {
    RingtoneType defaultType = RingtoneType.SYSTEM;
    // Dispatches on the enum ordinal, so reordering RingtoneType constants changes which key is
    // read; ordinal 0 and any ordinal above 4 fall through to the exception below.
    switch (provider.ordinal()) {
      case 1:
        return getLong("deskclock:spotify_app_version_code", 34868483L);
      case 2:
        return getLong("deskclock:ytm_app_version_code", 36750000L);
      case 3:
        // When the pandora_enabled flag is off, the flag is never read and the built-in code is
        // returned directly.
        return getBoolean("deskclock:pandora_enabled", true)
            ? getLong("deskclock:pandora_app_version_code", 19021004L)
            : 19021004L;
      case 4:
        return getLong("deskclock:calm_app_version_code", 4120062L);
    }
    String providerName = String.valueOf(provider);
    throw new IllegalArgumentException(
        new StringBuilder(providerName.length() + 21)
            .append("Unexpected provider: ")
            .append(providerName)
            .toString());
  }

  /**
   * @return The String value at {@code key}, or {@code defaultValue} if none was found.
   */
  public final String getString(String key, String defaultValue) {
    try {
      return Gservices.getString(resolver, key, defaultValue);
    } catch (Throwable e) {
      return defaultValue;
    }
  }

  /**
   * @return true if sunrise features should be supported on this device, false otherwise.
   */
  final boolean isSunriseSupported() {
    final String list =
        getString("deskclock:sunrise_supported_devices", "blueline,crosshatch,coral,flame");
    // This is a case-insensitive substring test on the whole list text, not a split on commas;
    // with the default list, a device reporting "Coral" matches because both sides are lowercased.
    return list.toLowerCase().contains(Build.DEVICE.toLowerCase());
  }
}
