package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A task with an id list run on the main thread. Case 3 (the backup agent's restore of the oldest
 * city backup, ids only): the selected cities become those of the ids this app knows, in the
 * stored order; unknown ids are left out.
 */
public final class ArrayRunnable implements Runnable {
    private final int count;
    private final String[] ids;
    private final DataModel dataModel;
    private final int kind;

    public ArrayRunnable(int count, String[] ids, DataModel dataModel, int kind) {
        this.count = count;
        this.ids = ids;
        this.dataModel = dataModel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                List<City> all = ((CityManager) this.dataModel.component.cityModel).getAllCities();
                List<City> cities = new ArrayList<>(this.count);
                for (String id : this.ids) {
                    for (City city : all) {
                        if (city.id.equals(id)) {
                            cities.add(city);
                            break;
                        }
                    }
                }
                this.dataModel.setTimerItems(cities);
                return;
            }
            default:
                throw new IllegalStateException("Unknown city task " + this.kind);
        }
    }
}
