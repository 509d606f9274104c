/*
 * Treats bedtime settings as changed for the schedule scope only when the enabled flag, bedtime
 * hour or minute, wakeup hour or minute, or weekdays differ; other fields, such as the sleep
 * sound, never count.
 */
package unnamed;

import java.util.Objects;

final class BedtimeScheduleDiff extends BedtimeItem {
    public BedtimeScheduleDiff() {
        super(BedtimeCardType.SCHEDULE);
    }

    @Override
    public final boolean isChanged(Bedtime before, Bedtime after) {
        return before.enabled != after.enabled
                || before.bedtimeHour != after.bedtimeHour
                || before.bedtimeMinute != after.bedtimeMinute
                || before.wakeupHour != after.wakeupHour
                || before.wakeupMinute != after.wakeupMinute
                || !Objects.equals(before.weekdays, after.weekdays);
    }
}
