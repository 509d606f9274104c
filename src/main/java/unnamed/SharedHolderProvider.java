/*
 * Dagger factory that, on every get call, builds a new SharedHolder from the delegate provider's
 * current value, with a null second argument.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SharedHolderProvider implements Factory
{
    private final Provider delegate;
    
    public SharedHolderProvider(final Provider delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final SharedHolder get() {
        return new SharedHolder(delegate.get(), (byte[]) null);
    }
}
