package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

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
    public final void onResult(CityListChange loaderState) {
        // The checks run in order, and at most one action happens. A null list is loaded, and a
        // list that differs from the cached one is applied. Updated cities are set only when the
        // lists match and some cities changed.
        if (mode != 0) {
            if (owner.cities == null) {
                owner.loadCities();
            } else if (!Iterables.elementsEqual((List) loaderState.oldCities, owner.loadCities())) {
                owner.refreshCities(owner.loadCities());
            } else if ((loaderState.changed).size() > 0) {
                Duration ofMillis = Duration.ofMillis(owner.clock.millis() - this.startTimeMillis);
                owner.setCities((List) loaderState.newCities);
            }
        } else {
            if (owner.cities == null) {
                owner.loadCities();
                return;
            }
            if (!Iterables.elementsEqual((List) loaderState.oldCities, owner.loadCities())) {
                owner.migrateCities(owner.loadCities());
                return;
            }
            if ((loaderState.changed).size() > 0) {
                Duration ofMillis = Duration.ofMillis(owner.clock.millis() - this.startTimeMillis);
                owner.setCities((List) loaderState.newCities);
            }
        }
    }
}
