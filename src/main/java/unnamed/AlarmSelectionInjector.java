/*
 * Injects an AlarmSelectionActivity's fields the first time the listener runs. It reads the app
 * graph through its owner's activity component keeper and sets the event tracker, a dependency
 * holder built from four providers, and the settings repository. The owner's injected flag makes
 * later calls do nothing.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.AlarmSelectionActivity;

import java.util.Objects;
import javax.inject.Provider;

/**
 * Field injection of the alarm selection screen, run once a context is available. Split out of
 * SwitchRunnable (its case 3; the decompiler had merged every activity's injection there), lines
 * unchanged.
 */
public final class AlarmSelectionInjector implements OnContextAvailableListener {
    final ComponentActivity owner;

    public AlarmSelectionInjector(AlarmSelectionComponent obj) {
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    @Override
    public final void onContextAvailable(Context availableContext) {
        ComponentActivity componentActivity3 = this.owner;
        AlarmSelectionComponent alarmSelectionComponent = (AlarmSelectionComponent) componentActivity3;
        if (!alarmSelectionComponent.injected) {
            alarmSelectionComponent.injected = true;
            ActivityGraph activityComponent = alarmSelectionComponent.bY().e();
            // The owner must in fact be an AlarmSelectionActivity; any other
            // AlarmSelectionComponent fails this cast after injected has already been set to true.
            AlarmSelectionActivity alarmSelectionActivity = (AlarmSelectionActivity) componentActivity3;
            AppGraph appComponent = activityComponent.appGraph;
            alarmSelectionActivity.eventTracker = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerImplProvider.get();
            Provider selectionDataProvider = appComponent.alarmSelectionDataProvider;
            Provider clockProvider = appComponent.clockProvider;
            // The receiver pairSupplier() is evaluated once, here, so every get on this provider
            // calls get on that one supplier.
            Provider pairSupplierProvider = appComponent.pairSupplier()::get;
            Provider settingsProvider = appComponent.clockSettingsRepositoryProvider;
            alarmSelectionActivity.dependencies = new AlarmSelectionDependencies(selectionDataProvider, clockProvider, pairSupplierProvider, settingsProvider);
            // The dependencies keep the provider for later gets, while this field takes one
            // instance from it now.
            alarmSelectionActivity.settingsRepository = (ClockSettingsRepository) settingsProvider.get();
            return;
        }
        return;
    }
}
