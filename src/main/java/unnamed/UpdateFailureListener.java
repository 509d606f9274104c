package unnamed;

/**
 * Registered by WearableAlarmSyncDAO.attachListeners. The payload only appears in the log message.
 */
public final class UpdateFailureListener implements fbk {
    public final Object payload;

    public UpdateFailureListener(Object payload) {
        this.payload = payload;
    }

    @Override
    public void a() {
        ((LogRecord) ((LogRecord) WearableAlarmSyncDAO.LOG.atSevere()).withInjectedLogSite("com/android/deskclock/wearable/alarmsync/data/WearableAlarmSyncDAO", "addDataClientTaskListenerForLogging", 303, "WearableAlarmSyncDAO.java")).log("Unable to update DataClient with %s. Task canceled.", payload);
    }
}
