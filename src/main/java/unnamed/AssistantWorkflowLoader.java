/*
 * Fills the assistant model's cached workflow data from a content provider and records how the
 * load ended. run() reads the first row's "value" column. A non-empty value is cached and logged
 * as a notification event. Each failed case logs an info or severe message with its own status
 * code and stops. Nothing happens until the user is unlocked, so a later run is needed to load
 * after unlock.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;

/**
 * Loads the assistant's alarm workflows (the "value" the search app's content provider holds)
 * into the assistant model and logs how the load went; split out of TimedTaskRunnable (type 6),
 * which merged unrelated tasks. The target is the AlarmModel, whose lazy dependency holds the
 * assistant model.
 */
public final class AssistantWorkflowLoader implements Runnable {
    public final Object target;

    /**
     * The argument must be an AlarmModel; run() casts it before the try, so any other type fails
     * there and the caller gets the error, not status 6.
     */
    public AssistantWorkflowLoader(Object alarmModel) {
        this.target = alarmModel;
    }

    @Override
    public final void run() {
        LockController dao = (LockController) ((AlarmModel) target).timeLazy.get();
        // This sits before the try, so a failed thread check reaches the caller instead of being
        // logged as a load failure.
        ThreadUtils.assertNotMainOrAlarmThread();
        boolean unlocked = dao.userManager.isUserUnlocked();
        // While the user is locked, no query or log happens and the cached data stays as it was.
        if (!unlocked) {
            return;
        }
        ContentResolver contentResolver = dao.context.getContentResolver();
        // Try-with-resources closes the cursor on every path below, early returns included, and
        // accepts the null cursor handled next.
        try (Cursor cursor = contentResolver.query(LockController.ASSISTANT_URI, null, null, null, null)) {
            LockController assistantDAO = dao;
            if (cursor == null) {
                LockController.instance.atInfo()
                        .withInjectedLogSite("com/android/deskclock/assistant/AssistantModel", "loadWorkflows", 150, "AssistantModel.java")
                        .log("Unable to get assistant workflow data; cursor was null");
                // Load status codes (logged by logNotification): 3 for a null cursor, 4 for no
                // rows, 5 for an empty value, 6 for any exception.
                assistantDAO.logNotification(3);
                return;
            }
            // Only the first row is read; any further rows are ignored.
            boolean hasResults = cursor.moveToFirst() && !cursor.isAfterLast();
            if (!hasResults) {
                LockController.instance.atInfo()
                        .withInjectedLogSite("com/android/deskclock/assistant/AssistantModel", "loadWorkflows", 156, "AssistantModel.java")
                        .log("Unable to get assistant workflow data; cursor contained no results");
                assistantDAO.logNotification(4);
            } else {
                String value = cursor.getString(cursor.getColumnIndex("value"));
                if (TextUtils.isEmpty(value)) {
                    LockController.instance.atInfo()
                            .withInjectedLogSite("com/android/deskclock/assistant/AssistantModel", "loadWorkflows", 166, "AssistantModel.java")
                            .log("Unable to get assistant workflow data; data was empty or null");
                    assistantDAO.logNotification(5);
                } else {
                    // The cache is set before the success record is logged, so a failure while
                    // logging still goes to the catch, which nulls the cache again and logs status
                    // 6.
                    assistantDAO.setCachedData(value);
                    ClearcutEventTrackerImpl analytics = assistantDAO.analytics;
                    MessageBuilder notification = ClockNotificationLog.DEFAULT_INSTANCE.toBuilder();

                    MessageBuilder settings = NotificationTiming.DEFAULT_INSTANCE.toBuilder();
                    // editInstance precedes each direct field write on a builder's
                    // instance.
                    settings.editInstance();
                    ((NotificationTiming) settings.editInstance()).durationMillis = 17;
                    notification.editInstance();
                    ((ClockNotificationLog) notification.editInstance()).payload = ((NotificationTiming) settings.build());
                    ((ClockNotificationLog) notification.editInstance()).payloadCase_ = 5;
                    // The alarm-time message here carries resolved proto enum values rather than a
                    // clock time; flag bit 4 is set alongside it on the record.
                    MessageBuilder time = AlarmTime.DEFAULT_INSTANCE.toBuilder();
                    time.editInstance();
                    ((AlarmTime) time.editInstance()).hour = ProtoEnums.resolveModeFirst(3);
                    time.editInstance();
                    ((AlarmTime) time.editInstance()).minute = ProtoEnums.resolveModeFourth(4);
                    notification.editInstance();
                    ((ClockNotificationLog) notification.editInstance()).alarmTime = ((AlarmTime) time.build());
                    ((ClockNotificationLog) notification.editInstance()).flags |= 4;
                    analytics.logNotificationEvent(((ClockNotificationLog) notification.build()));
                }
            }
        } catch (Throwable t2) {
            // Catching Throwable covers errors from the query, the cursor and the logging alike.
            // Each one clears the cache, so no earlier value survives a failed load.
            LogHelper.logWithCause(LockController.instance.atSevere(), "Unable to get assistant workflow data", "com/android/deskclock/assistant/AssistantModel", "loadWorkflows", '\u00af', "AssistantModel.java", t2);
            dao.setCachedData(null);
            dao.logNotification(6);
            return;
        }
    }
}
