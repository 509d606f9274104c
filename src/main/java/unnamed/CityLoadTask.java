/*
 * Starts a city search for one query. It sets up the shared network queue on first use, installs a
 * new fetcher on the loader, and starts that fetcher now or after the API key loads.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CityLoadTask implements Runnable {

    private final String cityId;
    private final CityLoader owner;
    private final CityResultCallback callback;

    public CityLoadTask(CityLoader cityLoader, String query, CityResultCallback cityResult) {
        owner = cityLoader;
        cityId = query;
        callback = cityResult;
    }

    @Override
    public final void run() {
        CityLoader loader = owner;
        if (loader.requestQueue == null) {
            DiskCache cache = new DiskCache(new File(loader.context.getCacheDir(), "volley"));
            HttpNetwork network = new HttpNetwork();
            loader.requestQueue = new NetworkQueue(cache, network, 5);
            loader.requestQueue.start();
        }
        // Replacing loader.fetcher makes any earlier fetcher stale, so its pending callbacks are
        // ignored.
        loader.fetcher = new CityListFetcher(loader, cityId, callback);
        if (loader.apiKey == null) {
            // The API key is loaded first; the fetch starts once it is known.
            Utils.executeAsync(new ApiKeyFetchTask(loader), new Void[0]);
        } else {
            loader.fetcher.fetch();
        }
        // The UTC pseudo-city is offered without a lookup.
        if (City.UTC.name.equalsIgnoreCase(cityId)) {
            // Clearing firstBatch makes fetched results arrive later through onCity instead of as
            // a fresh onCities list.
            loader.fetcher.firstBatch = false;
            List<City> cities = new ArrayList<>(1);
            cities.add(City.UTC);
            callback.onCities(cities);
        }
    }

}
