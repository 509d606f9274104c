package unnamed;

/**
 * Each get builds a new CalendarEventDao from the SharedHolder that instanceProvider supplies.
 */
public final class CalendarEventDaoFactory implements Provider2 {
    private final Provider3 instanceProvider;

    public CalendarEventDaoFactory(Provider3 instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    @Override
    public final CalendarEventDao get() {
        return new CalendarEventDao(((AppContextFactory) this.instanceProvider).get());
    }
}
