package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import androidx.preference.PreferenceManager;

/**
 * Start-up step of InitPhase.MODELS: gives the process-wide model singletons (ClockFacade and
 * DataModel, which nothing else assigns) the application and its models before any activity,
 * receiver or service reads them.
 */
public final class ModelsInitializer implements Initializer {
    private final Application application;

    public ModelsInitializer(Application application) {
        this.application = application;
    }

    @Override
    public final void run() {
        // The settings live in device-protected storage so alarms can be read before the first
        // unlock after boot.
        Context storageContext = this.application.createDeviceProtectedStorageContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(storageContext);
        ClockFacade facade = ClockFacade.INSTANCE;
        facade.context = this.application;
        facade.app = new AppComponents(this.application, preferences);
        DataModel dataModel = DataModel.INSTANCE;
        dataModel.context = this.application;
        // The models behind the DataModel facade, each built from the app's dependencies.
        dataModel.component = new ProviderComponent(this.application);
        TimerModel.INSTANCE.context = this.application;
        // The launcher shortcuts' usage: an action that a shortcut also offers (creating an alarm
        // or a timer, starting or pausing the stopwatch, showing the screensaver) is reported to
        // the launcher as that shortcut's use.
        // One reporter, on this application's context.
        List listeners = EventLogger.INSTANCE.hub.listeners;
        listeners.removeIf(listener -> listener instanceof ShortcutReporter);
        listeners.add(new ShortcutReporter(this.application));
    }
}
