package unnamed;

/**
 * The object ProviderComponent builds in place for the weather manager (new ThreadUtil(0)), which
 * keeps it as its location source; it carries the variant number it was built with. Elsewhere the
 * same name stands for static helpers of other classes.
 */
public final class ThreadUtil {
    public final int variant;

    public ThreadUtil(int variant) {
        this.variant = variant;
    }
}
