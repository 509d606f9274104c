package unnamed;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * The generated factory of two home-screen widget controllers, chosen by caseId: 0 the stacked
 * digital widget's, 1 the cities widget's. Moved out of ProviderFactory2 (its cases 0 and 1),
 * which merged unrelated factories. The five slots: the app context, the clock, the event tracker,
 * the widget state store, and (case 0) the alarm date formats with the date names or (case 1) the
 * clock settings.
 */
public final class WidgetControllerFactory implements Factory {
    // Selects which object get() builds.
    private final int caseId;
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;

    public WidgetControllerFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, int caseId) {
        this.caseId = caseId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        // Every case calls new, so each get() returns a fresh instance.
        switch (this.caseId) {
            case 0: {
                Context context = ((ApplicationContextProvider) this.firstProvider).context();
                Clock clock = (Clock) this.secondProvider.get();
                ClearcutEventTrackerImpl analytics = (ClearcutEventTrackerImpl) this.thirdProvider.get();
                WidgetStateStore stateStore = (WidgetStateStore) this.fourthProvider.get();
                StateHolder state = ((PairSupplier) this.fifthProvider).get();
                // The controller's next-alarm text takes the date formats of the pair.
                return new DigitalStackedAppWidgetController(context, clock, analytics, stateStore, state, (AlarmDateFormats) state.secondary);
            }
            case 1: {
                Context context = ((ApplicationContextProvider) this.firstProvider).context();
                Clock clock = (Clock) this.secondProvider.get();
                ClearcutEventTrackerImpl analytics = (ClearcutEventTrackerImpl) this.thirdProvider.get();
                WidgetStateStore stateStore = (WidgetStateStore) this.fourthProvider.get();
                ClockSettingsRepository settings = (ClockSettingsRepository) this.fifthProvider.get();
                return new DigitalCitiesWidgetController(context, clock, analytics, stateStore, settings);
            }
            default:
                throw new AssertionError(this.caseId);
        }
    }
}
