package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Turns providers into lazy values for the generated factories.
 */
public final class Providers {
    private Providers() {
    }

    /**
     * A lazy value over the provider: the provider is asked on the first get() only, and that value is
     * returned from then on. A provider that already is such a value is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> lazy(Provider<T> provider) {
        if (provider instanceof Lazy) {
            return (Lazy<T>) provider;
        }
        return (Lazy<T>) DoubleCheck.provider(provider);
    }

    /** Same as lazy(): the factories hand their Lazy-typed constructor arguments through this. */
    public static <T> Lazy<T> resolve(Provider<T> provider) {
        return lazy(provider);
    }
}
