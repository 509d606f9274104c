/*
 * Restores the world clock list from saved place ids on the main looper. Each id is resolved
 * through the city index, restored and unknown ids are logged, and the facade's world clocks are
 * replaced with the cities found.
 */
package unnamed;

import com.android.deskclock.data.ClockBackupAgent;

import java.util.ArrayList;
import java.util.List;

public final class CityRestoreRunnable implements Runnable {
    private final int count;
    private final String[] ids;
    private final ClockFacade clockFacade;

    public CityRestoreRunnable(int count, String[] ids, ClockFacade clockFacade) {
        super();
        this.count = count;
        this.ids = ids;
        this.clockFacade = clockFacade;
    }

    @Override
    public final void run() {
        int count = this.count;
        String[] ids = this.ids;
        ClockFacade clockFacade = this.clockFacade;
        // count only sizes the list; the loop still walks every entry of ids.
        List<City> worldClockList = new ArrayList<>(count);
        for (String id : ids) {
            Utils.enforceMainLooper();
            City worldClock = LegacyCityIds.zoneFromPlaceId(clockFacade.app.cityModel.cityIndex, id);
            // Unknown ids are skipped, so the restored cities keep their order but may be fewer
            // than ids.
            if (worldClock != null) {
                ClockBackupAgent.LOG.info("Restoring %s", worldClock);
                worldClockList.add(worldClock);
            } else {
                ClockBackupAgent.LOG.info("Unable to restore city for unknown id %s", id);
            }
        }
        clockFacade.setWorldClocks(worldClockList);
    }
}
