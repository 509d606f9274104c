/*
 * Takes the place result for one search entry, records its coordinates and queues an HTTP time
 * zone lookup for them under a fixed tag in the search's shared request queue. Both error
 * callbacks end in storeResult(null), which updates the owning SearchRequest's results under this
 * entry's key and tells it to update.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.time.Instant;
import java.util.Objects;

import java.util.Formatter;
import java.util.Locale;

/**
 * This request asynchronously fetches the time zone of the specified {@link SearchRequest}.
 */
public final class TimeZoneRequest implements ErrorListener, FailureListener,
        RequestEvent, EventListener {

    public final SearchRequest searchRequest;

    public final String key;

    public final String cityName;

    public final String region;

    public LatLng location;

    /**
     * searchRequest must not be null; key, city and region are stored exactly as given.
     */
    public TimeZoneRequest(SearchRequest searchRequest, String key, String city, String region) {
        this.searchRequest = Objects.requireNonNull(searchRequest);
        this.key = key;
        this.cityName = city;
        this.region = region;
    }

    @Override
    public void onErrorResponse(EventPayload errorPayload) {
        ThreadUtils.assertMainThread();
        LogHelper.logWithCause(CitySearchModel.logger.atSevere(), "Error getting TimeZone", "com/android/deskclock/data/CitySearchModel$SearchRequest$PlacesCallback", "onErrorResponse", '\u01c3', "CitySearchModel.java", errorPayload);
        // Storing null removes any earlier result for this key, so a failed lookup does not leave
        // a stale entry behind.
        storeResult(null);
    }

    @Override
    public void onFailure(Exception e) {
        LogHelper.logWithCause(CitySearchModel.logger.atSevere(), "Error getting TimeZone", "com/android/deskclock/data/CitySearchModel$SearchRequest$PlacesCallback", "onFailure", '\u0198', "CitySearchModel.java", e);
        storeResult(null);
    }

    @Override
    public void onSuccess(Object obj) {
        PlaceResponse response = (PlaceResponse) obj;
        ThreadUtils.assertMainThread();
        final SearchRequest searchRequest = this.searchRequest;
        // A cancelled search ignores the response entirely: the location stays unset and no lookup
        // is queued.
        if (searchRequest.isCancelled()) {
            return;
        }

        double latitude = response.result.location.latitude;
        double longitude = response.result.location.longitude;

        // Example: latitude 48.85 and longitude 2.35 give "48.85,2.35". Double's string form does
        // not depend on the device locale.
        String location = "" + latitude + "," + longitude;
        LatLng geoPoint = new LatLng(latitude, longitude);
        this.location = geoPoint;

        final CitySearchModel model = searchRequest.model;
        Instant now = model.now();
        // Whole seconds since the epoch, taken from the model's clock rather than from the system
        // clock.
        long timestamp = now.getEpochSecond();

        String url;
        Locale locale;
        Object[] objArr1;
        Formatter formatter;

        // GOOGLE SERVER REQUEST TO FIND TIMEZONE
        url = "https://maps.googleapis.com/maps/api/timezone/json?location=%s&timestamp=%d&key=%s";
        // Locale.US keeps the formatted request text independent of the device locale.
        locale = Locale.US;
        objArr1 = new Object[3];
        objArr1[0] = location;
        objArr1[1] = timestamp;

        objArr1[2] = ClientFlagsFacade.getServerUrl();
        formatter = new Formatter();

        String urlPlaceId2 = formatter.format(locale, url, objArr1).toString();

        // This object is passed as both callbacks of the request, so the lookup's replies are
        // delivered back to it.
        RemoteJsonRequest timeZoneRequest = new RemoteJsonRequest(urlPlaceId2, this, this);
        timeZoneRequest.tag = "timeZoneRequestTag";
        searchRequest.services.requestQueue.add(timeZoneRequest);
    }

    /**
     * Null removes the entry and a city replaces it; in both cases notifyUpdated() runs
     * afterwards.
     */
    public void storeResult(City city) {
        if (city == null) {
            String key = this.key;
            searchRequest.results.remove(key);
        } else {
            String key = this.key;
            searchRequest.results.put(key, city);
        }
        SearchRequest searchRequest = this.searchRequest;
        searchRequest.notifyUpdated();
    }
}
