package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import kotlin.Unit;

import java.util.Objects;

/**
 * Outcome of removing the weather registration (WeatherDAO's second callback): a success needs no
 * action, a failure is logged.
 */
public final class RemoveRegistrationCallback implements FutureCallback {

    /**
     * The argument is only checked for presence; it is never stored.
     */
    public RemoveRegistrationCallback(WeatherDao weatherDao) {
        Objects.requireNonNull(weatherDao);
    }

    @Override
    public final void onSuccess(Object result) {
        Unit unit = (Unit) result;
        Object log = WeatherDao.LOG;
    }

    @Override
    public final void onFailure(Throwable t) {
        LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to remove weather registration", "com/android/deskclock/data/WeatherDAO$2", "onFailure", 'é', "WeatherDAO.java", t);
    }
}
