package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CalendarModelFactory implements Factory {
    private final Provider context;
    private final Provider eventDao;
    private final Provider instanceProvider;
    private final Provider resultsProvider;
    private final Provider secondaryDao;

    /**
     * Fields are assigned by position, not by name. context gives the Context, eventDao the
     * background executor, instanceProvider the primary SharedHolder, secondaryDao the secondary
     * one, and resultsProvider the DAO.
     */
    public CalendarModelFactory(Provider backgroundExecutor, Provider sharedHolder, Provider appContext, Provider context, Provider calendarEventDao) {
        this.context = backgroundExecutor;
        this.eventDao = sharedHolder;
        this.instanceProvider = appContext;
        this.secondaryDao = context;
        this.resultsProvider = calendarEventDao;
    }

    @Override
    public final CalendarModel get() {
        // Every call builds a new CalendarModel.
        Context context = ((ApplicationContextProvider) this.context).getContext();
        ListeningExecutorService backgroundExecutor = (ListeningExecutorService) this.eventDao.get();
        return new CalendarModel(context, backgroundExecutor, ((AppContextFactory) this.instanceProvider).get(), (SharedHolder) this.secondaryDao.get(), ((CalendarEventDaoFactory) this.resultsProvider).get());
    }
}
