package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;
import java.util.function.Function;

/**
 * A city as the weather service's client location: its id and coordinates (moved out of
 * DispatchingFunction, its case 13).
 */
public final class ClientLocationFunction implements Function {

    @Override
    public final Object apply(Object obj2) {
        City locatedCity = (City) obj2;
        LatLng location = locatedCity.location;
        Logger2 logger2 = WeatherDao.LOG;
        // A city without a location throws NullPointerException, with a message that names
        // the city.
        LatLng requireNonNull = Objects.requireNonNull(location, "Location is required on ".concat(String.valueOf(String.valueOf(locatedCity))));
        String str = locatedCity.id;
        double latitude = requireNonNull.latitude;
        double longitude = requireNonNull.longitude;
        return new ClientLocation(str, latitude, longitude);
    }
}
