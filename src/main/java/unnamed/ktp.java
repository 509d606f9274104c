package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * Double-checked caching around a provider (dagger's DoubleCheck under its shrunk name). The wrapped
 * provider is asked once; its result is kept and handed out from then on, and the provider is dropped
 * so that what it holds can be collected.
 */
public final class ktp implements Factory, Lazy {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider provider;
    private volatile Object instance = UNINITIALIZED;

    private ktp(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    Object current = instance;
                    // A provider that re-entered get() and stored a different value is a scoping cycle.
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
    public static Lazy a(Provider provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        if (provider == null) {
            throw new NullPointerException();
        }
        return new ktp(provider);
    }
}
