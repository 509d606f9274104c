/*
 * One search attempt for a query, owned by a CityLoader. fetch sends a city predictions request,
 * and CityListCallback fills citiesById with placeholders. TimeZoneFetchCallback then fills or
 * removes them, and deliverCities hands finished cities to the callback in prediction order. Every
 * public entry point first checks isStale, so a fetcher replaced on the loader goes silent.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CityListFetcher {

    private long startTime;
    public final CityLoader owner;
    private final String query;
    private final CityResultCallback callback;

    public boolean firstBatch;

    /** The map from city ids to city objects in the current list. Keys with null values have no TimeZone yet. */
    public final Map<String, City> citiesById;

    public CityListFetcher(CityLoader cityLoader, String query, CityResultCallback cityResult) {
        owner = cityLoader;
        // Insertion order matches prediction order, which deliverCities relies on to keep results
        // in order.
        citiesById = new LinkedHashMap<>(5);
        firstBatch = true;
        this.query = query;

        callback = cityResult;
    }

    public final void notifyFailure() {
        if (!isStale()) {
            callback.onCities(null);
            CityLoader.onFetchFinished(owner);
        }
    }

    /**
     * Example with placeholders A, B and C: if B resolves first, nothing is delivered, since A is
     * still null. When A resolves, A goes out through onCities, B through onCity, and C blocks
     * again. When C resolves, the map empties, so the timing is logged and the fetch ends. An
     * empty map on entry, whether from no predictions or from failures removing the last entries,
     * is reported as an empty onCities list.
     */
    public final void deliverCities() {
        if (!isStale()) {
            Iterator<Map.Entry<String, City>> cursor = citiesById.entrySet().iterator();
            if (cursor.hasNext()) {
                // Deliver cities in order, stopping at the first one still waiting for its time zone.
                while (cursor.hasNext()) {
                    City city = cursor.next().getValue();
                    if (city == null) {
                        break;
                    } else {
                        cursor.remove();
                        if (firstBatch) {
                            final ArrayList<City> cities = new ArrayList<>(5);
                            cities.add(city);
                            callback.onCities(cities);
                            firstBatch = false;
                        } else {
                            callback.onCity(city);
                        }
                    }
                }
                if (citiesById.isEmpty()) {
                    Analytics.logTiming(startTime, EventCategory.CLOCK, TimingMetric.FETCH_SEARCH_RESULTS);
                    CityLoader.onFetchFinished(owner);
                }
            } else {
                callback.onCities(Collections.emptyList());
                CityLoader.onFetchFinished(owner);
            }
        }
    }


    public final void fetch() {
        if (TextUtils.isEmpty(owner.apiKey)) {
            notifyFailure();
            return;
        }
        // The start time feeds the search timing logged once every city is delivered.
        startTime = SystemClock.elapsedRealtime();
        final CityListCallback network = new CityListCallback(this);
        PlacesApi placesApi = owner.getPlacesApi();
        PredictionsRequestBuilder builder = PredictionsRequest.builder();
        builder.query = query;
        builder.typeFilter = PlaceType.CITIES;
        final PendingResult task = placesApi.findPredictions(builder.build());
        task.addSuccessListener((SuccessListener) network);
        task.addFailureListener((FailureListener) network);
    }

    public final boolean isStale() {
        // Identity comparison: only the fetcher currently stored on the owner is live.
        return owner.fetcher != this;
    }
}
