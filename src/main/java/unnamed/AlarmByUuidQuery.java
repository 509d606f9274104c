/*
 * Finds the first alarm whose external UUID equals the given one, or returns null when none does.
 */
package unnamed;

import java.util.Objects;
import java.util.UUID;

public final class AlarmByUuidQuery implements ResultTask {
    private final ClockFacade host;
    private final UUID uuid;

    @Override
    public Object execute() {
        AlarmController controller = host.app.alarmController;
        ThreadUtils.assertNotMainThread();
        for (Alarm alarm : controller.getAlarms()) {
            // Objects.equals treats two nulls as equal, so a null uuid matches the first alarm
            // that has no external UUID.
            if (Objects.equals(uuid, alarm.externalUuid)) return alarm;
        }
        return null;
    }

    public AlarmByUuidQuery(ClockFacade host, UUID uuid) {
        this.host = host;
        this.uuid = uuid;
    }
}
