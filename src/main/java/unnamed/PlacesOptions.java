package unnamed;

/**
 * The places options LazyDependencyProvider gives the city search model (new PlacesOptions(0)): the
 * number of the variant it was built with.
 */
public final class PlacesOptions {
    public final int variant;

    public PlacesOptions(int variant) {
        this.variant = variant;
    }
}
