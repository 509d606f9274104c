/*
 * Maps one City either to a copy that has a location looked up by its id, or to the same City.
 * Only a valid city without a location leads to a place fetch, and that fetch blocks on the task's
 * client, so this has to run off the main thread, as MigrateCitiesTask does. Any error is logged
 * and the original city is kept.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;
import java.util.function.Function;

import java.util.Collections;
import java.util.function.Function;

/**
 * A {@link Function} which fills in the location of a valid city that has none.
 */
public final class MigrateCityFunction implements Function {

    public final MigrateCitiesTask task;

    public MigrateCityFunction(MigrateCitiesTask task) {
        this.task = task;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public Object apply(Object obj) {
        City city = (City) obj;
        final String id = city.id;
        final MigrateCitiesTask task = this.task;
        City migratedCity;
        try {
            // Cities that already have a location, or are not valid, pass through as the same
            // instance without any fetch.
            if (city.isValid() && city.location == null) {
                final PlaceRequest badRequest = PlaceRequest.of(id, Collections.singletonList(AutocompleteMode.LOCATION)).build();

                CitySearchModel model = task.model;
                Logger2 logger = CitySearchModel.logger;
                // Blocks until the fetch completes. A response without a result or location makes
                // the reads below throw inside the try, which falls through to the catch and keeps
                // the city.
                final PlaceResponse response = (PlaceResponse) DateWindowUtils.getBlocking(model.getClient().fetchPlace(badRequest));

                LatLng location = response.result.location;

                double latitude = location.latitude;
                double longitude = location.longitude;

                LatLng loc = new LatLng(latitude, longitude);

                LatLng mLoc;

                if (city.isValid()) {
                    mLoc = loc;
                } else {
                    mLoc = null;
                }

                if (!Objects.equals(null, mLoc)) {
                    // The copy gets a null time; the name, full name, zone and weather are carried
                    // over from the original.
                    migratedCity = new City(id, mLoc, city.name, city.fullName, city.timeZone, city.weather, null);
                } else {
                    migratedCity = city;
                }

            } else {
                migratedCity = city;
            }

        } catch (Throwable e) {
            // Throwable is caught, so even errors leave this city unchanged and do not stop the
            // remaining cities in the stream.
            LogRecord logBuilder = CitySearchModel.logger.atSevere().withCause(e);

            logBuilder.withInjectedLogSite("com/android/deskclock/data/CitySearchModel$MigrateCitiesAsyncTask", "migrateCity", 506, "CitySearchModel.java")
                    .log("Error fetching location of city %s", id);

            migratedCity = city;
        }
        return migratedCity;
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
