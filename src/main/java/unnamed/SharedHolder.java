package unnamed;

import android.app.time.TimeManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;

import java.util.TimeZone;

/**
 * Holds the app context and answers for the device's home time zone setting (the system's
 * TimeManager, through TimeZoneHelper) and for whether the app runs in a work profile. The app's own
 * stored home zone (ClockSettingsRepository) is used where this reports none.
 */
public final class SharedHolder {

    /** The held context. */
    public final Object value;

    /** The byte array is ignored and only gives this constructor a distinct signature. */
    public SharedHolder(Object value, byte[] ignored) {
        this.value = value;
    }

    /** Whether the device offers a system home time zone setting at all (API level check). */
    public final boolean isEnabled() {
        return TimeZoneHelper.instance.canUseTimeManager();
    }

    /** Whether the system home time zone can be read here: offered, and the service is present. */
    public final boolean canReadHomeTimeZone() {
        if (!isEnabled()) {
            return false;
        }
        return ((Context) value).getSystemService(TimeManager.class) != null;
    }

    /** The system home time zone; null when it can't be read or none is set. */
    public final TimeZone getTimeZone() {
        if (!isEnabled()) {
            return null;
        }
        return TimeZoneHelper.instance.getHomeTimeZone((Context) value);
    }

    /** Whether the app runs in a managed (work) profile. */
    public final boolean isWorkProfileDevice() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        UserManager userManager = ((Context) value).getSystemService(UserManager.class);
        return userManager != null && userManager.isManagedProfile();
    }

    /** Whether this work profile is paused (quiet mode on); false outside a work profile. */
    public final boolean isQuietModeEnabled() {
        if (!isWorkProfileDevice()) {
            return false;
        }
        UserManager userManager = ((Context) value).getSystemService(UserManager.class);
        return userManager.isQuietModeEnabled(Process.myUserHandle());
    }
}
