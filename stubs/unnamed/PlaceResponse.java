// Stand-in for the places service's place lookup response, which can't be had here: the place found, with the fields asked for.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class PlaceResponse {
    public final Place result;

    public PlaceResponse(Place result) {
        this.result = result;
    }

    /** A place; a field that was not asked for is null. */
    public static final class Place {
        public final String id;
        public final String name;
        public final LatLng location;

        public Place(String id, String name, LatLng location) {
            this.id = id;
            this.name = name;
            this.location = location;
        }
    }
}
