/*
 * Declares what an app-wide component supplies: getters for models, widget controllers, an
 * executor and InstanceFactory instances, plus hooks for app start and stop, boot completion and
 * alarm restore.
 */
package unnamed;

import java.util.Optional;

import java.util.concurrent.Executor;
import dagger.internal.InstanceFactory;

/**
 * App-wide accessors and lifecycle hooks. The three InstanceFactory accessors share a type and
 * differ only by name.
 */
public interface ClockAppComponent {

    TimeSource getResourcesProvider();

    AlarmOriginFactory getAlarmOriginFactory();

    Analytics getMetricsLogger();

    /**
     * Raw Optional: whatever it holds has to be cast by the caller.
     */
    Optional getOptionalAlarmService();

    SharedHolder getDisplayUtils();

    WidgetStateStore getWidgetComponent();

    AnalogClockWidgetController getAnalogWidgetController();

    /**
     * Return types, not names, say what each getter yields: getRingtoneController returns a
     * LegacyDigitalAppWidgetController and getVolumeController a WorkProfileController.
     */
    DigitalAppWidgetController getWidgetController();

    DateTimeWidgetController getNotificationController();

    AnalogWidgetHolder getDigitalWidgetController();

    LegacyDigitalAppWidgetController getRingtoneController();

    StopwatchAppWidgetController getVibrationController();

    WorkProfileController getVolumeController();

    BackupDataObserver getAlarmStore();

    void onAppStart();
    void onAppStop();

    Executor getBackgroundExecutor();
    InstanceFactory getAlarmTaskRunner();
    InstanceFactory getAlarmScheduler();
    InstanceFactory getTimerScheduler();

    void onBootCompleted();
    void onAlarmsRestored();
}
