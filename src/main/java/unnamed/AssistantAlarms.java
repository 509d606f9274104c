package unnamed;

import android.os.Bundle;

import java.time.LocalTime;

/** What the assistant's alarm sessions share. */
final class AssistantAlarms {
    private AssistantAlarms() {
    }

    /** alarm.scheduledTime, a local time such as 06:40, or null when absent. */
    static LocalTime scheduledTime(Bundle arguments) {
        String time = arguments.getString("alarm.scheduledTime");
        return time == null ? null : LocalTime.parse(time);
    }

    /** The alarm instance ringing now, or null (what SNOOZE_ALARM of the public API acts on). */
    static AlarmInstance2 firingInstance() {
        AlarmInstance2 instance = DataModel.INSTANCE.getTimerSettings();
        if (instance == null || !instance.isFiring()) {
            Logger2.warn("no firing alarm for the action");
            return null;
        }
        return instance;
    }
}
