// Stand-in for the places service client, which can't be had here: it looks places up by id in a small list of world cities shipped with it.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public final class PlacesClient {
    private static final Map<String, PlaceResponse.Place> PLACES = new HashMap<>();

    private static void add(String id, String name, double latitude, double longitude) {
        PLACES.put(id, new PlaceResponse.Place(id, name, new LatLng(latitude, longitude)));
    }

    static {
        add("ChIJ674hC6Y_WBQRujtC6Jay33k", "Cairo", 30.04442024230957, 31.2357120513916);
        add("ChIJE9on3F3HwoAR9AhGJW_fL-I", "Los Angeles", 34.0522346496582, -118.24368286132812);
        add("ChIJOwg_06VPwokRYv534QaPC8g", "New York", 40.71277618408203, -74.00597381591797);
        add("ChIJ0WGkg4FEzpQRrlsz_whLqZs", "São Paulo", -23.555770874023438, -46.639556884765625);
        add("ChIJXSModoWLGGARILWiCfeu2M0", "Tokyo", 35.68040084838867, 139.76901245117188);
        add("ChIJAVkDPzdOqEcRcDteW0YgIQQ", "Berlin", 52.5200080871582, 13.404953956604004);
        add("ChIJdd4hrwug2EcRmSrV3Vo6llI", "London", 51.50721740722656, -0.12758620083332062);
        add("ChIJybDUc_xKtUYRTM9XV8zWRD0", "Moscow", 55.75582504272461, 37.6172981262207);
        add("ChIJD7fiBh9u5kcRYJSMaMOCCwQ", "Paris", 48.85661315917969, 2.352221965789795);
        add("ChIJuSwU55ZS8DURiqkPryBWYrk", "Beijing", 39.90420913696289, 116.40739440917969);
        add("ChIJwe1EZjDG5zsRaYxkjY_tpF0", "Mumbai", 19.07598304748535, 72.87765502929688);
    }

    /**
     * Looks the place up; the result holds only the fields asked for. An unknown id fails at once
     * with IllegalArgumentException, as the service reports a place it doesn't know.
     */
    public AuthFuture fetchPlace(PlaceRequest request) {
        PlaceResponse.Place place = PLACES.get(request.placeId);
        if (place == null) {
            throw new IllegalArgumentException("Unknown place id " + request.placeId);
        }
        return new AuthFuture(new PlaceResponse(new PlaceResponse.Place(place.id,
                request.fields.contains(AutocompleteMode.DISPLAY_NAME) ? place.name : null,
                request.fields.contains(AutocompleteMode.LOCATION) ? place.location : null)));
    }
}
