package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.FutureCallback;

import java.util.Objects;

/**
 * Told how the weather registration that UpdateRegistrationTask sent came out: a failure is logged
 * with the number of locations it covered; a success needs nothing more.
 */
final class RegistrationUpdateCallback implements FutureCallback {
    private final ImmutableList locations;

    public RegistrationUpdateCallback(WeatherDao dao, ImmutableList locations) {
        Objects.requireNonNull(dao);
        this.locations = locations;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Throwable t) {
        LogHelper.logWithCause(WeatherDao.LOG.atSevere(),
                "Failed to update weather registration for " + locations.size() + " locations", t);
    }
}
