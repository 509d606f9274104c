package unnamed;

import java.util.TimeZone;

/**
 * Told when the device configuration that a widget shows changes: the time zone, and the theme
 * (wallpaper colours). A listener that keeps no theme-dependent views ignores theme changes.
 */
public interface ConfigListener {
    void onTimeZoneChanged(TimeZone timeZone);

    default void onThemeChanged() {
    }
}
