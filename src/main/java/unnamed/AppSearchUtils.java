package unnamed;

import java.time.Duration;
import java.time.Instant;

/**
 * The search documents' helpers that DocumentCreator calls (AppSearchUtils.kt holds the same for
 * the other alarm instance form, with helpers of other parts that keep that file out of the build).
 */
public final class AppSearchUtils {
    private AppSearchUtils() {
    }

    /**
     * Zero while firing, null when the instance will not ring (dismissed, missed); otherwise the
     * time from now to the instance, negative if already past. Example: now 10:00, alarm 10:05
     * gives five minutes.
     */
    public static Duration timeUntil(AlarmInstance2 instance, Instant now) {
        if (instance.isFiring()) {
            return Duration.ZERO;
        }
        if (instance.state != AlarmState3.SCHEDULED && !instance.isUpcoming()) {
            return null;
        }
        return Duration.between(now, instance.getCalendar().toInstant());
    }
}
