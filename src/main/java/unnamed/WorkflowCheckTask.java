/*
 * Runnable that does one of two jobs, chosen by taskId. With 0, the default of the one-argument
 * constructor, it queries the assistant deeplink provider and caches the value it returns. With
 * any other value, it removes the manager's wakeup alarm if one exists. The query must not run on
 * the main or alarm thread, and on Nougat and later it is skipped while the user is locked.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;

public final class WorkflowCheckTask implements Runnable {
    public final AlarmStateManager controller;
    // 0 refreshes the cached assistant workflow data; any other value removes the wakeup alarm
    private int taskId;

    public WorkflowCheckTask(AlarmStateManager alarmStateManager) {
        this.controller = alarmStateManager;
    }

    public WorkflowCheckTask(AlarmStateManager alarmStateManager, int taskId) {
        this.taskId = taskId;
        this.controller = alarmStateManager;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                AssistantWorkflowManager assistantWorkflowManager = this.controller.getTimerRepository();
                ClockUtils.assertNotMainOrAlarmThread();
                if (!ClockUtils.isAtLeastNougat() || assistantWorkflowManager.userManager.isUserUnlocked()) {
                    Logger2.debug("Checking if assistant workflow is available");
                    ContentResolver contentResolver = assistantWorkflowManager.context.getContentResolver();
                    try (Cursor query = contentResolver.query(AssistantWorkflowManager.ASSISTANT_DEEPLINK_URI, null, null, null, null)) {
                        // Only the first row's "value" column is used, and a null cursor or empty
                        // result leaves the cached data unchanged.
                        if (query != null && query.moveToFirst() && !query.isAfterLast()) {
                            assistantWorkflowManager.setCachedData(query.getString(query.getColumnIndex("value")));
                        }
                    } catch (Throwable th) {
                        Logger2.error("Unable to get Assistant data", th);
                        assistantWorkflowManager.setCachedData(null);
                    }
                }
                return;
            default:
                AlarmStateManager alarmStateManager = this.controller;
                Alarm wakeupAlarm = alarmStateManager.getWakeupAlarm();
                // With no wakeup alarm there is nothing to remove.
                if (wakeupAlarm != null) {
                    alarmStateManager.removeAlarm(wakeupAlarm);
                    return;
                }
                return;
        }
    }
}
