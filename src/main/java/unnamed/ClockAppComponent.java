package unnamed;

import java.util.Optional;

import java.util.concurrent.Executor;

/**
 * App-wide accessors and lifecycle hooks. The three InstanceProvider accessors share a type and
 * differ only by name.
 */
public interface ClockAppComponent {

    TimeSource getResourcesProvider();

    AlarmOriginFactory getAlarmOriginFactory();

    Analytics getMetricsLogger();

    Optional getOptionalAlarmService();

    SharedHolder getDisplayUtils();

    WidgetStateStore getWidgetComponent();

    AnalogClockWidgetController getAnalogWidgetController();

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
    InstanceProvider getAlarmTaskRunner();
    InstanceProvider getAlarmScheduler();
    InstanceProvider getTimerScheduler();

    void onBootCompleted();
    void onAlarmsRestored();
}
