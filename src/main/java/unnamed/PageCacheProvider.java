/*
 * Dagger factory that creates a new AlarmDateFormats on each get call by combining the application
 * context with a localized date-name cache taken from the two providers.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PageCacheProvider implements Factory {

    private final Provider contextSupplier;

    private final Provider dateNameCacheSupplier;

    public PageCacheProvider(Provider contextSupplier, Provider dateNameCacheSupplier) {
        this.contextSupplier = contextSupplier;
        this.dateNameCacheSupplier = dateNameCacheSupplier;
    }

    @Override
    public final AlarmDateFormats get() {
        Context context = ((ApplicationContextProvider) this.contextSupplier).get();
        // The providers must yield an ApplicationContextProvider context and a
        // LocalizedDateNameCache, or the casts throw ClassCastException.
        LocalizedDateNameCache dateNameCache = (LocalizedDateNameCache) this.dateNameCacheSupplier.get();
        return new AlarmDateFormats(context, dateNameCache);
    }
}
