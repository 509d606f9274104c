// Stand-in for the ListenableFuture a tile provider answers with (androidx.wear.tiles' TileService, not served).
package unnamed;

/** The answer to a tile or resources request, made at once. */
public final class TileFuture<V> {
    private final V value;

    TileFuture(V value) {
        this.value = value;
    }

    public V get() {
        return value;
    }
}
