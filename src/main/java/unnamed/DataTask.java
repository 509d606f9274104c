/*
 * Runnable that, depending on its task type, puts a copy of the timeline list, the alarm list or
 * the next alarm from DataModel into the public result field, for the caller to read after run.
 * Any other type rethrows the throwable held in result.
 */
package unnamed;

import java.util.ArrayList;

public final class DataTask implements Runnable {
    private final int taskType;
    public Object result;

    public DataTask(RuntimeException result, int taskType) {
        this.taskType = taskType;
        this.result = result;
    }

    public DataTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        try {
            DataModel dataModel = DataModel.INSTANCE;
            switch (this.taskType) {
                case 0:
                    result = new ArrayList<>(dataModel.getTimelineList());
                    break;
                case 1:
                    result = dataModel.getAlarmList();
                    break;
                case 2:
                    result = dataModel.getNextAlarm();
                    break;
                default:
                    // For any other type, result must hold the throwable given to the first
                    // constructor.
                    throw (Throwable) result;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables escape run() undeclared. The declared
        // RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}
