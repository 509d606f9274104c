package unnamed;

import com.google.common.collect.ImmutableList;

import java.time.Duration;

import java.util.List;

/**
 * Mode picks how a changed city list is applied: mode 0 migrates it, any other mode refreshes it.
 * Apart from that, both paths behave the same.
 */
public final class TimedListUpdate implements WeatherCallback {

    private final int mode;
    public final CityManager owner;
    public final long startTimeMillis;

    public TimedListUpdate(CityManager cityManager, long startTimeMillis, int mode) {
        this.mode = mode;
        this.owner = cityManager;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void onLoaded(MetricsLogger loaderState) {
        // The checks run in order, and at most one action happens. A null list is loaded, and a
        // list that differs from the cached one is applied. Updated cities are set only when the
        // lists match and there are alarm instances.
        if (mode != 0) {
            if (owner.cities == null) {
                owner.loadCities();
            } else if (!MapFactory.sameContents((List) loaderState.cachedCities, owner.loadCities())) {
                owner.refreshCities(owner.loadCities());
            } else if (((ImmutableList) loaderState.alarmInstances).size() > 0) {
                Duration ofMillis = Duration.ofMillis(owner.clock.now() - this.startTimeMillis);
                owner.setCities((List) loaderState.updatedCities);
            }
        } else {
            if (owner.cities == null) {
                owner.loadCities();
                return;
            }
            if (!MapFactory.sameContents((List) loaderState.cachedCities, owner.loadCities())) {
                owner.migrateCities(owner.loadCities());
                return;
            }
            if (((ImmutableList) loaderState.alarmInstances).size() > 0) {
                Duration ofMillis = Duration.ofMillis(owner.clock.now() - this.startTimeMillis);
                owner.setCities((List) loaderState.updatedCities);
            }
        }
    }
}
