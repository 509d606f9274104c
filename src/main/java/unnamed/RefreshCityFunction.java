/*
 * Maps a valid City to a copy named with the display name that a blocking place fetch returns for
 * its id. Invalid cities, unchanged or missing names, and failed fetches all keep the original
 * instance.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.Function;

import java.util.function.Function;

/**
 * Updates the stored display name and long name of the specified city to the current locale.
 */
public final class RefreshCityFunction implements Function {

    public final RefreshCitiesTask task;

    public RefreshCityFunction(RefreshCitiesTask task) {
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
        final RefreshCitiesTask task = this.task;
        City refreshedCity;
        try {
            if (city.isValid()) {
                Logger2 logger = CitySearchModel.logger;
                final PlaceRequest request = PlaceRequest.of(id, ImmutableList.of(AutocompleteMode.DISPLAY_NAME)).build();

                final PlaceResponse response = (PlaceResponse) DateWindowUtils.getBlocking(task.model.getClient().fetchPlace(request));

                final String name = response.result.name;
                // Example: a city named A whose fetch returns B becomes a copy with both name and
                // fullName set to B. A null name, or A itself, leaves the city as it is.
                if (name != null && !name.equals(city.name)) {
                    // The copy has a null time and keeps the location, zone and weather of the
                    // original.
                    refreshedCity = new City(id, city.location, name, name, city.timeZone, city.weather, null);
                } else {
                    refreshedCity = city;
                }
            } else {
                refreshedCity = city;
            }
        } catch (Throwable e) {

            LogRecord logBuilder = CitySearchModel.logger.atWarning().withCause(e);

            logBuilder.withInjectedLogSite("com/android/deskclock/data/CitySearchModel$RefreshCitiesAsyncTask", "refreshCity", 571, "CitySearchModel.java")
                    .log("Error fetching name of city %s", id);

            // The interrupt flag is set again after an InterruptedException, so the worker thread
            // still sees the interruption after the city is returned unchanged.
            if (e instanceof InterruptedException) {
                final Thread thread = Thread.currentThread();
                thread.interrupt();
            }
            refreshedCity = city;
        }
        return refreshedCity;
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
