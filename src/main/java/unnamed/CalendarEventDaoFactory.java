/*
 * Dagger factory that builds a new CalendarEventDao on each get, using the SharedHolder from the
 * wrapped provider. That provider must be an AppContextFactory.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CalendarEventDaoFactory implements Factory {
    private final Provider instanceProvider;

    public CalendarEventDaoFactory(Provider instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    @Override
    public final CalendarEventDao get() {
        return new CalendarEventDao(((AppContextFactory) this.instanceProvider).get());
    }
}
