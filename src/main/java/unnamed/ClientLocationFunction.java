package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;
import java.util.function.Function;

/**
 * The location of a city as the weather client takes it; split out of DispatchingFunction
 * (case 13), which merged unrelated functions.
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
