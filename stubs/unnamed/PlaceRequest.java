// Stand-in for the places service's place lookup request, which can't be had here: a place id and the fields wanted.
package unnamed;

import java.util.List;

public final class PlaceRequest {
    public final String placeId;
    public final List<AutocompleteMode> fields;

    private PlaceRequest(String placeId, List<AutocompleteMode> fields) {
        this.placeId = placeId;
        this.fields = fields;
    }

    public static Builder of(String placeId, List<AutocompleteMode> fields) {
        return new Builder(placeId, fields);
    }

    public static final class Builder {
        private final String placeId;
        private final List<AutocompleteMode> fields;

        Builder(String placeId, List<AutocompleteMode> fields) {
            this.placeId = placeId;
            this.fields = fields;
        }

        public PlaceRequest build() {
            return new PlaceRequest(placeId, fields);
        }
    }
}
