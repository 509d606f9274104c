/*
 * Handles the city prediction response for a fetcher. Each prediction gets a null placeholder in
 * citiesById, in prediction order, and its own place lookup whose result feeds a
 * TimeZoneFetchCallback.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

final class CityListCallback implements SuccessListener, FailureListener {
    final CityListFetcher loader;

    public CityListCallback(CityListFetcher cityListLoader) {
        loader = cityListLoader;
    }

    @Override
    public final void onFailure(Exception exc) {
        // A failed prediction request reports null to the result callback, unless the fetcher is
        // already stale.
        loader.notifyFailure();
    }

    @Override
    public final void onSuccess(Object obj) {
        PredictionsResult response = (PredictionsResult) obj;
        if (!loader.isStale()) {
            List<PlacePrediction> predictions = response.getPredictions();
            if (predictions.isEmpty()) {
                // With no predictions the map is empty, so deliverCities reports an empty list and
                // ends the fetch.
                loader.deliverCities();
                return;
            }
            for (PlacePrediction prediction : predictions) {
                String placeId = prediction.getPlaceId();
                String fullName = PlacePrediction.formatText(prediction.getFullText(), prediction.getFullTextMatches(), null).toString();
                String name = prediction.getPrimaryText(null).toString();
                // A null value marks a city whose time zone is still being fetched.
                loader.citiesById.put(placeId, null);
                // Only coordinates are requested, since the time zone lookup needs nothing else.
                List<PlaceField> fields = Collections.singletonList(PlaceField.LAT_LNG);
                TimeZoneFetchCallback timeZoneFetchCallback = new TimeZoneFetchCallback(loader, placeId, name, fullName);
                PendingResult task = loader.owner.getPlacesApi().fetchPlace(PlaceRequest.builder(placeId, fields).build());
                task.addSuccessListener((SuccessListener) timeZoneFetchCallback);
                task.addFailureListener((FailureListener) timeZoneFetchCallback);
            }
        }
    }
}
