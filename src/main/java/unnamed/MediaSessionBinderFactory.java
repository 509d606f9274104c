/*
 * Dagger factory that makes a new MediaSessionBinder on each get call from the provider's context;
 * the provider must be an ApplicationContextProvider, or the cast fails.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class MediaSessionBinderFactory implements Factory {

    private final Provider contextSupplier;

    public MediaSessionBinderFactory(Provider contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    @Override
    public final MediaSessionBinder get() {
        Context context = ((ApplicationContextProvider) this.contextSupplier).get();
        return new MediaSessionBinder(context);
    }
}
