package unnamed;

import android.content.Context;

/**
 * Builds a new AlarmDateFormats from the current context and date-name cache on each get; no
 * instance is reused.
 */
public final class PageCacheProvider implements Provider2 {

    private final Provider3 contextSupplier;

    private final Provider3 dateNameCacheSupplier;

    public PageCacheProvider(Provider3 contextSupplier, Provider3 dateNameCacheSupplier) {
        this.contextSupplier = contextSupplier;
        this.dateNameCacheSupplier = dateNameCacheSupplier;
    }

    @Override
    public final AlarmDateFormats get() {
        Context context = ((ContextProvider2) this.contextSupplier).get();
        LocalizedDateNameCache dateNameCache = (LocalizedDateNameCache) this.dateNameCacheSupplier.get();
        return new AlarmDateFormats(context, dateNameCache);
    }
}
