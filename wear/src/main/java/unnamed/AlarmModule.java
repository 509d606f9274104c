/*
 * Builds the alarm and firing objects once and hands them to the app's Android components. Each
 * inject method takes the component as a plain Object, casts it to its concrete activity, service
 * or receiver class and sets its public fields. The firing model comes from the firing controller
 * passed in, and the alarm controller is built on the given store with that same firing
 * controller. The sound controller is created only when first asked for, and every later request
 * gets the same one.
 */
package unnamed;

import android.content.Context;

import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.DirectBootAlarmReceiver;
import com.google.android.wearable.deskclock.alarm.ResetAlarmsService;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;
import com.google.android.wearable.deskclock.firing.FiringAlarmActivity;
import com.google.android.wearable.deskclock.firing.FiringService;
import com.google.android.wearable.deskclock.firing.HandleDismissAlarmApiActivity;

/**
 * The app component's part for alarms and their firing (one each for the app): the firing model
 * and controller (the app's one, shared with the timers), the alarm controller on the alarm store,
 * and the injectors of the alarm and firing components.
 */
public final class AlarmModule {
    private final Context context;
    public final FiringModel firingModel;
    public final FiringController firingController;
    public final AlarmController alarmController;
    private FiringSoundController firingSoundController;

    AlarmModule(Context context, AlarmStore store, FiringController firingController) {
        this.context = context;
        this.firingController = firingController;
        // The model is taken from the controller rather than built here, so the module and the
        // controller always work on the same model.
        this.firingModel = firingController.model;
        this.alarmController = new AlarmController(context, store, firingController);
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads cannot each
     * build a sound controller.
     */
    synchronized FiringSoundController firingSoundController() {
        if (firingSoundController == null) firingSoundController = new FiringSoundController(context, firingModel);
        return firingSoundController;
    }

    void injectAlarmService(Object instance) {
        // The cast throws ClassCastException if the instance is not an AlarmManagerService.
        AlarmManagerService service = (AlarmManagerService) instance;
        service.alarmController = alarmController;
        // Each service gets its own AlarmHandler, but all of them wrap the shared firing
        // controller.
        service.alarmHandler = new AlarmHandler(firingController);
        service.messageClient = new WearableMessenger(context);
        // One WearableMessenger serves as both the message client and the capability client.
        service.capabilityClient = service.messageClient;
        service.broadcastSender = new BroadcastSender(context);
    }

    void injectDirectBootAlarm(Object instance) {
        DirectBootAlarmReceiver receiver = (DirectBootAlarmReceiver) instance;
        receiver.alarmFirer = new AlarmFirer(context);
        receiver.metrics = MetricsLogger.from(context);
        // The receiver reaches older alarms through the same alarm controller that the alarm
        // service uses.
        receiver.oldAlarmHandler = alarmController;
    }

    // the alarm editing screens: their tasks run one after another off the main thread
    void injectAlarmSettings(Object instance, TimeFormatConfig clock, DeskclockUtils settings) {
        com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity activity =
                (com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity) instance;
        activity.analytics = new AlarmAnalytics(AnalyticsSessionFactory.create(activity));
        // The screen reads the store the controller writes, so both see the same items.
        activity.alarmStore = alarmController.alarmStore;
        // Each screen gets a new scheduler, and every scheduler wraps the shared alarm controller.
        activity.scheduler = new AlarmScheduler(alarmController);
        activity.presenter = new AlarmSettingsPresenter(context, alarmController, new DaysFormatter(activity));
        // the presenter writes a new time when the screen comes back from the time picker
        activity.getLifecycle().addObserver(activity.presenter);
        // The repeat-days screen is given the same process-wide serial executor, so tasks from
        // both screens queue behind one another.
        activity.executor = android.os.AsyncTask.SERIAL_EXECUTOR;
        activity.clock = clock;
        activity.deskclockUtils = settings;
        activity.settings = new ClockSettings(context);
    }

    void injectChooseRepeatingDays(Object instance) {
        com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity activity =
                (com.google.android.wearable.deskclock.alarm.ChooseRepeatingDaysActivity) instance;
        activity.scheduler = new AlarmScheduler(alarmController);
        activity.dayNameProvider = new DayNameProvider();
        activity.alarmStore = alarmController.alarmStore;
        activity.analytics = new AlarmAnalytics(AnalyticsSessionFactory.create(activity));
        // The alarm controller also acts as this screen's broadcast manager.
        activity.broadcastManager = alarmController;
        activity.executor = android.os.AsyncTask.SERIAL_EXECUTOR;
        activity.receiver = new AlarmDoneReceiver();
    }

    void injectShowAlarms(Object instance) {
        ((ShowAlarmsActivity) instance).alarmController = alarmController;
    }

    void injectResetAlarms(Object instance) {
        ((ResetAlarmsService) instance).alarmController = alarmController;
    }

    void injectFiringAlarm(Object instance, TimeFormatConfig clock) {
        FiringAlarmActivity activity = (FiringAlarmActivity) instance;
        // This field takes the firing controller, not the alarm controller.
        activity.alarmController = firingController;
        activity.lifecycle = new ActivityLifecycle(firingModel);
        activity.clockTicker = clock;
    }

    void injectHandleDismissAlarm(Object instance) {
        ((HandleDismissAlarmApiActivity) instance).controllerProvider = new ControllerProvider(firingController);
    }

    void injectFiringService(Object instance) {
        FiringService service = (FiringService) instance;
        // The shared sound controller is created here on the first injection if nothing has asked
        // for it yet.
        service.firingSoundController = firingSoundController();
        service.settingsProvider = new ResolverHolder(context.getContentResolver());
        // The dismiss-API activity gets its own ControllerProvider over the same firing
        // controller.
        service.dispatcher = new ControllerProvider(firingController);
    }
}
