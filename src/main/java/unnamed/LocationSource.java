package unnamed;

/**
 * The object ProviderComponent builds in place for the weather manager (new LocationSource(0)),
 * which keeps it as its location source; it carries the variant number it was built with. (The
 * decompiled call named it ThreadUtil, a name that elsewhere stands for unrelated static helpers
 * and a fragment base.)
 */
public final class LocationSource {
    public final int variant;

    public LocationSource(int variant) {
        this.variant = variant;
    }
}
