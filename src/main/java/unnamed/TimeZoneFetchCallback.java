/*
 * Resolves the time zone of one predicted city in two steps and records the outcome in the
 * fetcher's map. onSuccess receives the place's coordinates and queues a time zone web request
 * with this object as both listeners. onResult turns the returned timeZoneId into a City, and
 * every failure path removes the placeholder instead. Each outcome then calls deliverCities, so
 * the ordered list can advance.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

final class TimeZoneFetchCallback implements SuccessListener, FailureListener, RequestSuccessListener, RequestErrorListener {
    final CityListFetcher loader;
    private final String cityId;
    private final String cityName;
    private final String cityFullName;

    public TimeZoneFetchCallback(CityListFetcher cityListLoader, String id, String name, String fullName) {
        loader = cityListLoader;
        cityId = id;
        cityName = name;
        cityFullName = fullName;
    }

    @Override
    public final void onError(RequestError volleyError) {
        Utils.assertMainThread();
        Logger2.error("Error getting TimeZone", volleyError);
        storeCity(null);
    }

    @Override
    public final void onFailure(Exception exc) {
        Logger2.error("Error getting TimeZone", exc);
        storeCity(null);
    }

    @Override
    public final void onLoaded(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        Utils.assertMainThread();
        try {
            // An unrecognized zone id does not throw; TimeZone.getTimeZone falls back to GMT.
            TimeZone timeZone = TimeZone.getTimeZone(jSONObject.getString("timeZoneId"));
            City city = new City(cityId, cityName, cityFullName, timeZone);
            storeCity(city);
        } catch (JSONException e) {
            storeCity(null);
            Logger2.error("Bad JSON received while getting TimeZone", e);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        PlaceFetchResult response = (PlaceFetchResult) obj;
        Utils.assertMainThread();
        // A stale fetcher makes no request, so its placeholder stays null.
        if (!loader.isStale()) {
            LatLng latLng = response.getPlace().getLatLng();
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            String location = new StringBuilder(49).append(latitude).append(",").append(longitude).toString();
            long currentTimeMillis = System.currentTimeMillis();
            // The timestamp is in seconds: 1,700,000,000,000 ms becomes 1,700,000,000. The
            // location is written as latitude,longitude.
            WebRequest request = new JsonFetchRequest<>(String.format(Locale.US, "https://maps.googleapis.com/maps/api/timezone/json?location=%s&timestamp=%d&key=%s", location, Long.valueOf(currentTimeMillis / 1000), loader.owner.apiKey), this, this);
            request.tag = "timeZoneRequestTag";
            loader.owner.requestQueue.add(request);
        }
    }

    private final void storeCity(City city) {
        // Removing a failed city lets deliverCities move past it rather than wait forever at its
        // null entry.
        if (city == null) {
            loader.citiesById.remove(cityId);
        } else {
            loader.citiesById.put(cityId, city);
        }
        loader.deliverCities();
    }
}
