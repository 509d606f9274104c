package unnamed;

/**
 * Success listener that logs nothing.
 */
public final class SilentSuccessListener implements fbn {
    @Override
    public void c(Object result) {
        // The logger is read but nothing is logged, and the result is ignored.
        Logger2 logger = WearableAlarmSyncDAO.LOG;
    }
}
