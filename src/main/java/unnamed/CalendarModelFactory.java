package unnamed;

import android.content.Context;

public final class CalendarModelFactory implements Provider2 {
    private final Provider3 context;
    private final Provider3 eventDao;
    private final Provider3 instanceProvider;
    private final Provider3 resultsProvider;
    private final Provider3 secondaryDao;

    /**
     * Fields are assigned by position, not by name. context gives the Context, eventDao the
     * BackgroundExecutor, instanceProvider the primary SharedHolder, secondaryDao the secondary
     * one, and resultsProvider the DAO.
     */
    public CalendarModelFactory(Provider3 backgroundExecutor, Provider3 sharedHolder, Provider3 appContext, Provider3 context, Provider3 calendarEventDao) {
        this.context = backgroundExecutor;
        this.eventDao = sharedHolder;
        this.instanceProvider = appContext;
        this.secondaryDao = context;
        this.resultsProvider = calendarEventDao;
    }

    @Override
    public final CalendarModel get() {
        // Every call builds a new CalendarModel.
        Context context = ((ContextProvider2) this.context).getContext();
        BackgroundExecutor backgroundExecutor = (BackgroundExecutor) this.eventDao.get();
        return new CalendarModel(context, backgroundExecutor, ((AppContextFactory) this.instanceProvider).get(), (SharedHolder) this.secondaryDao.get(), ((CalendarEventDaoFactory) this.resultsProvider).get());
    }
}
