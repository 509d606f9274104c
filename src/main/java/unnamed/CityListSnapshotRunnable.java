/*
 * Copies the facade singleton's world clock list into cities when run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CityListSnapshotRunnable implements Runnable {
    public List<City> cities;

    @Override
    public final void run() {
        this.cities = new ArrayList<>(ClockFacade.INSTANCE.getWorldClocks());
    }
}
