/*
 * Rebuilds the city list from saved city ids and installs it on the controller. Ids are resolved
 * in input order. Unknown ids are logged and skipped, so the installed list can be shorter than
 * the input.
 */
package unnamed;

import com.android.deskclock.data.ClockBackupAgent;

import java.util.ArrayList;
import java.util.List;

public final class CityRestoreTask implements Runnable {
    public final AppController controller;
    public final String[] cityIds;
    /**
     * Used only as the starting capacity of the list.
     */
    public final int count;

    public CityRestoreTask(int count, String[] cityIds, AppController controller) {
        this.count = count;
        this.cityIds = cityIds;
        this.controller = controller;
    }

    @Override
    public final void run() {
        City city;
        List<City> list = new ArrayList(this.count);
        for (String cityId : this.cityIds) {
            // Checked on every pass, so the task must run on the main thread.
            ClockUtils.assertMainThread();
            if ((city = PlaceHelper.getPlaceByCode(controller.dataModel.cityModel.cityData, cityId)) != null) {
                ClockBackupAgent.log.d("Restoring %s", city);
                list.add(city);
            } else {
                ClockBackupAgent.log.d("Unable to restore city for unknown id %s", cityId);
            }
        }
        // The list replaces the controller's cities as a whole, even when it is empty.
        controller.setCities(list);
    }
}
