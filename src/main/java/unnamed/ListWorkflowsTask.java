/*
 * Returns every alarm the controller holds, enabled or not, as a read-only copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

final class ListWorkflowsTask implements ResultTask {
    private final ClockFacade host;

    @Override
    public Object execute() {
        AlarmController controller = host.app.alarmController;
        return Collections.unmodifiableList(new ArrayList<>(controller.getAlarms()));
    }

    public ListWorkflowsTask(ClockFacade host) {
        this.host = host;
    }
}
