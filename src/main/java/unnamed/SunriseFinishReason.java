/*
 * Reasons a sunrise can finish, each with the integer code sent in the finish broadcast.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum SunriseFinishReason {
    UNKNOWN(0),
    DISMISS_SUNRISE(1),
    EXIT_SUNRISE(2),
    SNOOZE_ALARM(3),
    END_WEATHER_FORECAST(4);

    static {
        EnumEntriesKt.enumEntries(values());
    }

    public final int code;

    SunriseFinishReason(int code) {
        this.code = code;
    }
}
