/*
 * Returns the controller's alarms filtered down to the enabled ones, as a read-only list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EnabledAlarmsQuery implements ResultTask {
    private final ClockFacade host;

    @Override
    public Object execute() {
        AlarmController controller = host.app.alarmController;
        ThreadUtils.assertNotMainThread();
        // Filters a copy, so removing entries never touches the controller's own list. If no alarm
        // is enabled, the result is empty.
        List<Alarm> list = new ArrayList<>(controller.getAlarms());
        for (Iterator<Alarm> iterator = list.iterator(); iterator.hasNext();) {
            if (!iterator.next().enabled) iterator.remove();
        }
        return Collections.unmodifiableList(list);
    }

    public EnabledAlarmsQuery(ClockFacade host) {
        this.host = host;
    }
}
