package unnamed;

import com.google.common.flogger.GoogleLogger;

/**
 * Success listener that logs nothing.
 */
public final class SilentSuccessListener implements fbn {
    @Override
    public void c(Object result) {
        // The logger is read but nothing is logged, and the result is ignored.
        GoogleLogger logger = WearableAlarmSyncDAO.LOG;
    }
}
