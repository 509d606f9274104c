// Stand-in for the futures helper of the tiles library (androidx.concurrent / guava Futures.immediateFuture as the library uses it, for TileFuture).
package unnamed;

/** Answers that are ready at once. */
public final class FutureHelper {
    private FutureHelper() {}

    public static <V> TileFuture<V> immediate(V value) {
        return new TileFuture<>(value);
    }
}
