package unnamed;

import javax.inject.Provider;
import dagger.Lazy;

/**
 * Scoping for providers (dagger's DoubleCheck): wrap() returns a provider that asks the given one once,
 * under double-checked locking, and hands out that one instance from then on.
 */
public final class DoubleCheckedProviders<T> implements Provider<T>, Lazy<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheckedProviders(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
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
        return (T) result;
    }

    /** Scopes the provider; one that is already scoped is returned as it is. */
    public static <T> Provider<T> wrap(Provider<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        if (delegate instanceof DoubleCheckedProviders) {
            return delegate;
        }
        return new DoubleCheckedProviders<>(delegate);
    }
}
