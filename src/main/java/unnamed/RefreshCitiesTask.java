/*
 * Maps each city through RefreshCityFunction on a background thread, keeping the list order. Then,
 * on the main thread, it reports a CityListChange from the original list to the refreshed list to
 * the listener.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.os.AsyncTask;

import java.util.Collection;
import java.util.stream.Collector;
import java.util.stream.Stream;

import java.util.function.Function;

/**
 * Refreshes the display names of the stored cities in the background and reports the old and new
 * city lists.
 */
final class RefreshCitiesTask extends AsyncTask {
    private final ImmutableList cities;
    public final CitySearchModel model;
    private final WeatherCallback listener;

    public RefreshCitiesTask(CitySearchModel model, ImmutableList cities, WeatherCallback listener) {
        this.model = model;
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        final Stream stream = cities.stream();
        final Function f = new RefreshCityFunction(this);
        Stream map = stream.map(f);

        Collector c = ImmutableList.toImmutableList();

        return (ImmutableList) map.collect(c);
    }

    @Override
    protected void onPostExecute(Object newCities) {
        // Cities whose name did not change come back as the same instances; renamed cities are new
        // objects.
        ImmutableList oldCities = cities;
        ImmutableList newCities2 = (ImmutableList) newCities;
        Logger2 log = CitySearchModel.logger;

        CityListChange diffCallback = new CityListChange(oldCities, newCities2);

        listener.onResult(diffCallback);
    }
}
