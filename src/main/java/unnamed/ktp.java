package unnamed;

/**
 * Double-checked caching around a provider (dagger's DoubleCheck under its shrunk name). The wrapped
 * provider is asked once; its result is kept and handed out from then on, and the provider is dropped
 * so that what it holds can be collected.
 */
public final class ktp implements ktq, krl {
    private static final Object UNINITIALIZED = new Object();

    private volatile ktv provider;
    private volatile Object instance = UNINITIALIZED;

    private ktp(ktv provider) {
        this.provider = provider;
    }

    @Override
    public Object b() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.b();
                    Object current = instance;
                    // A provider that re-entered b() and stored a different value is a scoping cycle.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }

    /** Wraps the provider in a lazy value; a provider that is already lazy is returned as it is. */
    public static krl a(ktv provider) {
        if (provider instanceof krl) {
            return (krl) provider;
        }
        if (provider == null) {
            throw new NullPointerException();
        }
        return new ktp(provider);
    }
}
