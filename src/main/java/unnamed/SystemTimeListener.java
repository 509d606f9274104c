package unnamed;

import java.util.TimeZone;

/**
 * Told when the system time is set or the system time zone changes (the TIME_SET and
 * TIMEZONE_CHANGED broadcasts).
 */
public interface SystemTimeListener {
    void onTimeChanged();

    void onTimeZoneChanged(TimeZone timeZone);
}
