/*
 * Runs MigrateCityFunction over each city of the given list on a background thread, keeping the
 * list order. Then, on the main thread, it gives the listener a CityListChange between the list it
 * was built with and the migrated list.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.os.AsyncTask;

import java.util.Collection;
import java.util.stream.Collector;
import java.util.stream.Stream;

import java.util.function.Function;

/**
 * Fills in missing city locations in the background and reports the old and new city lists.
 */
final class MigrateCitiesTask extends AsyncTask {
    private final ImmutableList cities;
    public final CitySearchModel model;
    private final WeatherCallback listener;

    public MigrateCitiesTask(CitySearchModel model, ImmutableList cities, WeatherCallback listener) {
        this.model = model;
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        final Stream stream = cities.stream();
        Function function = new MigrateCityFunction(this);
        Stream map = stream.map(function);
        Collector c = ImmutableList.toImmutableList();
        Stream stream1 = map;
        return (ImmutableList) stream1.collect(c);
    }

    @Override
    protected void onPostExecute(Object migratedObj) {
        // The list passed at construction is kept so that the change can be computed against it
        // once the background work is done.
        ImmutableList oldCities = cities;
        ImmutableList migratedCities = (ImmutableList) migratedObj;
        CityListChange diffCallback = new CityListChange(oldCities, migratedCities);

        listener.onResult(diffCallback);
    }
}
