/*
 * Routes calls from screens and receivers to the app's models, reached through `app`: alarms,
 * bedtime and sleep settings, timers, world clocks, music providers and promos; the stopwatch, the
 * clock settings and the ringtone model come from the application component. Most methods first
 * assert they are on the main thread and then delegate to one model. Alarm reads and writes go
 * through executeBlocking, which runs a task on the alarm thread between two open-database
 * checks. Timer changes go to the process-wide TimerModel. Each add/remove listener pair
 * works on the same model's listener list, so a listener should be removed through the partner of
 * the method that added it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.deskclock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class ClockFacade {

    /**
     * Holder of every model this class delegates to. ModelsInitializer assigns it at start, before
     * any method runs; almost every method dereferences it at once.
     */
    public AppComponents app;
    /**
     * Context handed to the background tasks started by launchBedtimeSetup, setWindDownEnabled,
     * scheduleWorkflow and setWakeupWindow.
     */
    public Context context;
    /**
     * Created lazily by getMainHandler and then reused; only runOnMainThread posts to it.
     */
    private Handler mainHandler;

    /**
     * Private, so INSTANCE is the only instance, and every caller shares the same `app`, `context`
     * and handler.
     */
    private ClockFacade() {
    }

    public static final ClockFacade INSTANCE = new ClockFacade();


    /**
     * Runs AlarmTemplateSaveTask synchronously through executeBlocking and returns its Alarm.
     * Unlike the model delegates below, it does not assert the main thread.
     */
    public final Alarm getWorkflow(AlarmBuilder builder) {
        return executeBlocking(new AlarmTemplateSaveTask(this, builder));
    }

    public final void addCallback(AlarmInstanceListener listener) {
        // Registration is kept on the main thread, the same thread removeCallback asserts before
        // editing the controller's lists.
        ThreadUtils.assertMainThread();
        app.alarmController.addListener(listener);
    }

    public final void addSleepListener(SettingsListener listener) {
        ThreadUtils.assertMainThread();
        app.sleepController.addListener(listener);
    }

    public final void addWorldClockListener(CitiesLoadedListener listener) {
        ThreadUtils.assertMainThread();
        app.cityRepository.listeners.add(listener);
    }

    public final void addTimeZoneListener(ItemsChangeListener listener) {
        ThreadUtils.assertMainThread();
        ringtoneModel().addListener(listener);
    }

    public final void addAlarmListener(BooleanListener listener) {
        ThreadUtils.assertMainThread();
        app.activityTracker.addListener(listener);
    }

    /**
     * Records a lap only while the snapshot is active and the store reports running; otherwise it
     * returns without touching the list, prefs or listeners.
     */
    public final void recordLap() {
        ThreadUtils.assertMainThread();
        // The stopwatch model records the lap only while it runs and the lap time can be shown;
        // it stores it newest first and tells its listeners.
        AppComponentRef.component().stopwatchModel().addLap();
    }

    public final void addStopwatchListener(Observer observer) {
        // Registers with mediaBrowserRegistry and, unlike most methods, does not assert the main
        // thread; removeStopwatchListener removes from the same registry's list.
        app.mediaBrowserRegistry.addObserver(observer);
    }

    public final void addProviderListener(RingtoneType provider, PlaybackStatusListener listener) {
        ThreadUtils.assertMainThread();
        // Listeners are kept per provider, so removal must pass the same provider to
        // removeProviderListener.
        app.musicModel.addProviderListener(provider, listener);
    }

    public final void addProviderObserver(RingtoneType provider, ProviderStatusListener listener) {
        ThreadUtils.assertMainThread();
        app.musicModel.getProvider(provider).addStatusListener(listener);
    }

    public final void addTimerListener(ClockEventListener listener) {
        ThreadUtils.assertMainThread();
        settingsModel().addListener(listener);
    }

    public final void addStopwatchTickListener(StopwatchListener listener) {
        ThreadUtils.assertMainThread();
        AppComponentRef.component().stopwatchModel().addStopwatchListener(listener);
    }

    public final void addCountdownListener(TimeZoneListener listener) {
        // No main-thread assertion here or in removeCountdownListener.
        app.contextHolder.addListener(listener);
    }

    public final Timer2 createTimer(UUID id, long duration, String label, boolean silent) {
        ThreadUtils.assertMainThread();
        // A new timer starts out reset; callers start it themselves.
        return app.timerManager.createTimer(id, TimerState.RESET, duration, label, silent);
    }

    public final void addTimerObserver(TimerCallback observer) {
        ThreadUtils.assertMainThread();
        app.timerManager.addListener(observer);
    }

    public final void snoozeTimer(Timer2 timer) {
        ThreadUtils.assertMainThread();
        // One more minute; an expired or missed timer runs again for one minute.
        app.timerManager.addTimeToTimer(timer);
    }

    public final boolean isStopwatchRunning() {
        ThreadUtils.assertMainThread();
        return AppComponentRef.component().stopwatchModel().getStopwatch().isRunning();
    }

    public final Alarm saveWorkflow(Alarm alarm) {
        return executeBlocking(new SaveWorkflowTask(this, alarm));
    }

    public final Alarm insertWorkflow(Alarm alarm) {
        return executeBlocking(new AddAlarmTask(this, alarm));
    }


    /**
     * Runs compute() on the alarm thread (in place on it or on the main thread), so the caller blocks for the
     * whole task. The checks before and after require that no alarm database is open on either
     * side of the task; if compute throws, the second check is skipped.
     */
    @SuppressWarnings("unchecked")
    public final <T> T executeBlocking(ResultTask task) {
        // The older controller's store work runs on the alarm thread, as the newer alarm model's
        // reading of the store after it does: one thread, so neither meets the other's connection.
        if (Looper.myLooper() != AlarmThread.getLooper() && Looper.myLooper() != Looper.getMainLooper()) {
            return (T) AlarmThread.callOnAlarmThread(() -> executeBlocking(task));
        }
        AlarmDatabase.assertNoOpenDatabase();
        T result = (T) task.execute();
        AlarmDatabase.assertNoOpenDatabase();
        return result;
    }


    public final void finishPendingResult(long instanceId) {
        ThreadUtils.assertMainThread();
        // PendingResults are keyed by boxed instance id. Removing the entry before finishing it
        // means each result is finished at most once, and a repeat call for the same id only logs
        // that none was found.
        Map<Long, BroadcastReceiver.PendingResult> results = app.alarmController.pendingResults;
        Long id = Long.valueOf(instanceId);
        BroadcastReceiver.PendingResult result = results.remove(id);
        if (result == null) {
            Logger2.info("Found no PendingResult for instance %d", id);
        } else {
            Logger2.info("Finishing PendingResult for instance %d", id);
            result.finish();
        }
    }

    public final void stopAllTimers() {
        ThreadUtils.assertMainThread();
        app.timerManager.resetExpiredTimers(ActionSource.MOBILE_APP);
    }

    public final Alarm getWorkflowById(long id) {
        return executeBlocking(new AlarmByIdQuery(this, id));
    }

    public final long getElapsedTime() {
        ThreadUtils.assertMainThread();
        // The alarm crescendo duration in milliseconds.
        return settingsModel().getAlarmCrescendoDuration();
    }

    public final AlarmAction getCurrentState() {
        ThreadUtils.assertMainThread();
        // What the volume buttons do while an alarm rings; controlling the volume does nothing to
        // the alarm.
        switch (settingsModel().getVolumeButtonBehavior()) {
            case SNOOZE:
                return AlarmAction.SNOOZE;
            case STOP:
                return AlarmAction.DISMISS;
            default:
                return AlarmAction.NOTHING;
        }
    }

    public final AlarmInstance getActiveRoutine() {
        // Runs FindActiveInstanceTask blocking; getActiveWorkflows uses a different task,
        // FindActiveWorkflowTask.
        return executeBlocking(new FindActiveInstanceTask(this));
    }

    public final List<Alarm> listWorkflows() {
        return executeBlocking(new ListWorkflowsTask(this));
    }

    public final Bedtime getBedtimeSchedule() {
        ThreadUtils.assertMainThread();
        return app.sleepController.getSettings();
    }

    public final ClockStyle getAlarmSettings() {
        ThreadUtils.assertMainThread();
        return new PreferencesHolder(app.preferencesComponent.preferences).getClockStyle();
    }

    public final int getProviderPriority(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        // Despite the method name, the value returned is the provider's status icon.
        return app.musicModel.getProvider(provider).getStatusIcon();
    }

    public final String getProviderTitle(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        return app.musicModel.getProvider(provider).getStatusSummary();
    }

    public final long getLapDelta(long par) {
        ThreadUtils.assertMainThread();
        // Expects at least one recorded lap, since it reads index 0. The result is par minus the
        // newest lap's totalMillis, clamped at zero; for example, par 50000 against 60000 yields 0
        // rather than -10000.
        return Math.max(0, par - AppComponentRef.component().stopwatchModel().getLaps().get(0).accumulatedTime);
    }

    public final CustomRingtone getTimeZoneForUri(Uri uri) {
        ThreadUtils.assertMainThread();
        return new DefaultRingtone(app.preferencesComponent.preferences).findCustom(uri);
    }

    public final Uri getWakeupUri() {
        ThreadUtils.assertMainThread();
        return app.sleepController.getSoundUri(0);
    }

    public final Uri getTimerSoundUri() {
        // No main-thread assertion, and neither in getFallbackUri.
        return app.timerManager.getTimerRingtoneUri();
    }

    public final boolean isSoundEnabled() {
        ThreadUtils.assertMainThread();
        // Whether clocks show seconds.
        return settingsModel().isDisplayClockSeconds();
    }

    public final List<Timer2> getTimers() {
        ThreadUtils.assertMainThread();
        return app.timerManager.getTimers();
    }

    public final Uri getFallbackUri() {
        return new DefaultRingtone(app.preferencesComponent.preferences).getDefaultUri();
    }

    public final AlarmInstance getActiveWorkflows() {
        return executeBlocking(new FindActiveWorkflowTask(this));
    }

    public final String getProviderStatusText(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        MusicModel model = app.musicModel;
        ProviderStatus status = model.getProvider(provider).providerStatus;
        // The provider's display name is resolved once and inserted into every message except the
        // offline one.
        String providerName = model.context.getString(provider.labelResId);
        String text;
        // The checks run in a fixed order and the first true flag wins. A status that is both not
        // installed and offline therefore gets the not-installed text.
        if (status.isUninstalled()) {
            text = model.context.getString(R.string.music_status_app_uninstalled_summary, providerName);
        } else if (status.isUnusableVersion()) {
            text = model.context.getString(R.string.music_status_version_outdated_summary, providerName);
        } else if (status.hasNoNetwork()) {
            text = model.context.getString(R.string.music_connect_failed_check_connection, providerName);
        } else if (status.isNotLoggedIn()) {
            text = model.context.getString(R.string.music_status_account_anonymous_summary, providerName);
        } else if (status.requiresPremium()) {
            text = model.context.getString(R.string.music_status_upgrade_description, providerName);
        } else if (status.isUnauthorized()) {
            text = model.context.getString(R.string.music_status_account_unauthorized_summary, providerName);
        } else if (status.isOffline()) {
            text = model.context.getString(R.string.music_status_connect_failed_summary);
        } else if (status.isUnreachable()) {
            text = model.context.getString(R.string.music_status_offline_summary, providerName);
        } else {
            // A status with none of these flags set is treated as a programming error rather than
            // given a default text.
            throw new IllegalStateException("Unexpected status found: " + status);
        }
        return text;
    }

    /**
     * Synchronized so that threads calling runOnMainThread at the same moment cannot each create a
     * Handler; the handler is always bound to the main looper.
     */
    private final synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The clock settings, the one instance the application component serves. */
    private static ClockSettingsRepository settingsModel() {
        return (ClockSettingsRepository) AppComponentRef.component().clockSettingsRepositoryProvider.get();
    }

    /** The custom ringtones and ringtone titles, the one instance the application component serves. */
    static RingtoneModel ringtoneModel() {
        return (RingtoneModel) AppComponentRef.component().alarmComponents().upcomingPolicy.get();
    }

    public final City getHomeCity() {
        ThreadUtils.assertMainThread();
        CityRepository repository = app.cityRepository;
        // The home city is built once and cached on the repository. It has an empty id, the same
        // localized string as both names, and the time zone read at that moment; later calls
        // return the cached object without re-reading the zone.
        if (repository.defaultCity == null) {
            String name = repository.context.getString(R.string.world_home_label);
            TimeZone zone = TimeZone.getDefault();
            repository.defaultCity = new City("", name, name, zone);
        }
        return repository.defaultCity;
    }

    public final List<Lap> getLaps() {
        ThreadUtils.assertMainThread();
        return AppComponentRef.component().stopwatchModel().getLaps();
    }

    public final PlaybackStatus getProviderConnectionState(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        return app.musicModel.getProvider(provider).playbackStatus;
    }

    public final CharSequence getMusicPromoText() {
        ThreadUtils.assertMainThread();
        return app.musicAlertPromo.getPromoText();
    }

    final int getMusicPromoVersion(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        return app.musicAlertPromo.getPremiumNoticeVersion(provider);
    }

    public final List<RingtoneType> getProviders(AudioCategory target) {
        ThreadUtils.assertMainThread();
        MusicModel model = app.musicModel;
        List<RingtoneType> providers;
        // Timers can only use system sounds, so they get a fixed single-entry list and the
        // supported-provider checks are skipped.
        if (target == AudioCategory.TIMER) {
            providers = Collections.singletonList(RingtoneType.SYSTEM);
        } else {
            RingtoneType[] values = RingtoneType.values();
            int len = values.length;
            List<RingtoneType> list = new ArrayList<>(len);
            // SYSTEM is added before the support loop. Its final position comes from
            // DISPLAY_ORDER, because the list is sorted afterwards.
            list.add(RingtoneType.SYSTEM);
            for (int i = 0; i < len; i++) {
                RingtoneType type = values[i];
                if (model.isProviderEnabled(type)) {
                    list.add(type);
                }
            }
            Collections.sort(list, RingtoneType.COMPARATOR);
            // The list is wrapped unmodifiable, so callers cannot reorder or extend it.
            providers = Collections.unmodifiableList(list);
        }
        return providers;
    }

    public final String getRingtoneLabel(Uri uri) {
        ThreadUtils.assertMainThread();
        return ringtoneModel().getRingtoneTitle(uri);
    }

    public final ClockStyle getScreensaverClockStyle() {
        ThreadUtils.assertMainThread();
        return new PreferencesHolder(app.preferencesComponent.preferences).getScreensaverClockStyle();
    }

    public final boolean isScreensaverNightMode() {
        ThreadUtils.assertMainThread();
        return new PreferencesHolder(app.preferencesComponent.preferences).isScreensaverNightMode();
    }

    public final boolean isSleepModeOn() {
        ThreadUtils.assertMainThread();
        return app.activityTracker.isStarted;
    }

    public final boolean isLanguageSupported() {
        ThreadUtils.assertMainThread();
        Resources resources = context.getResources();
        // Nougat and later report a locale list, and only its first entry is used; older releases
        // expose the single configuration locale.
        String language = (ClockUtils.isAtLeastNougat() ?
                resources.getConfiguration().getLocales().get(0) :
                resources.getConfiguration().locale).getLanguage();
        // binarySearch returns a non-negative index only on a match and gives undefined results
        // unless SupportedLanguages.codes is sorted, so that array must stay in sorted order.
        return Arrays.binarySearch(SupportedLanguages.codes, language) >= 0;
    }

    public final List<City> getWorldClocks() {
        ThreadUtils.assertMainThread();
        return app.cityRepository.getCities();
    }

    public final boolean isTimerRunning() {
        ThreadUtils.assertMainThread();
        // Whether a clock for the home time zone shows: automatic home clock on and the device away
        // from home.
        return settingsModel().isHomeTimeZoneDifferent();
    }

    // Returns the slot (0..2) whose sound matches the uri, or -1.
    public final int getSleepSoundIndex(Uri uri) {
        // Compares through equals on each stored sound, so a null uri argument matches no slot and
        // yields -1. There is no main-thread assertion.
        SleepController controller = app.sleepController;
        for (int i = 0; i < 3; i++) {
            if (controller.getSoundUri(i).equals(uri)) {
                return i;
            }
        }
        return -1;
    }

    public final int getWorkflowIndex(int par) {
        ThreadUtils.assertMainThread();
        // Returns the controller's snooze minutes for par, not a position in a workflow list.
        return app.alarmController.getSnoozeMinutes(par);
    }

    public final ProviderStatus getProviderStatus(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        return app.musicModel.getProvider(provider).providerStatus;
    }

    public final Stopwatch2 getStopwatchSnapshot() {
        ThreadUtils.assertMainThread();
        return AppComponentRef.component().stopwatchModel().getStopwatch();
    }

    public final Timer2 getTimerAt(int index) {
        ThreadUtils.assertMainThread();
        return app.timerManager.getTimerById(index);
    }

    public final long getTimerTotalTime() {
        ThreadUtils.assertMainThread();
        // The timer crescendo duration in milliseconds.
        return settingsModel().getTimerCrescendoDuration();
    }

    public final String getTimerLabel() {
        ThreadUtils.assertMainThread();
        TimerModel manager = app.timerManager;
        Uri ringtoneUri = manager.getTimerRingtoneUri();
        // Three cases: an empty ringtone gets one fixed string, a ringtone equal to the default
        // sound uri gets another, and any other ringtone is labelled by the ringtone model.
        if (ClockUtils.emptyUri.equals(ringtoneUri)) {
            return manager.context.getString(R.string.silent_ringtone_title);
        } else if (DefaultRingtone.DEFAULT_URI.equals(ringtoneUri)) {
            return manager.context.getString(R.string.default_ringtone_title);
        } else {
            return ringtoneModel().getRingtoneTitle(ringtoneUri);
        }
    }

    public final Uri getTimerRingtoneUri() {
        ThreadUtils.assertMainThread();
        return app.timerManager.getTimerRingtoneUri();
    }

    public final boolean isTimerSilenced() {
        ThreadUtils.assertMainThread();
        // Whether expired timers vibrate.
        return settingsModel().isTimerVibrate();
    }

    public final List<Timer2> getTimerList() {
        ThreadUtils.assertMainThread();
        return app.timerManager.getTimerCollection().running;
    }

    public final AlarmOrder getRoutineSettings() {
        ThreadUtils.assertMainThread();
        return new PreferencesHolder(app.preferencesComponent.preferences).getWeekdayOrder();
    }

    public final Intent createDataAccessIntent() {
        ThreadUtils.assertMainThread();
        // setPackage makes the intent explicit to that single package, so only it can resolve the
        // action.
        return new Intent(
                "com.google.android.apps.wellbeing.action" + ".VIEW_DATA_ACCESS_SETTINGS")
                .setPackage("com.google.android.apps.wellbeing");
    }

    public final Intent createWindDownIntent() {
        ThreadUtils.assertMainThread();
        return new Intent("com.google.android.apps.wellbeing.action" + ".WIND_DOWN")
                .setPackage("com.google.android.apps.wellbeing");
    }

    public final String getWorkflowDataKey() {
        ThreadUtils.assertMainThread();
        // The same literal is used as a query parameter name in createSettingsIntent, so the two
        // must change together.
        return "workflow_data";
    }

    public final String getWorkflowLabelKey() {
        ThreadUtils.assertMainThread();
        return "workflow_label";
    }

    public final Intent createSettingsIntent(Alarm alarm) {
        ThreadUtils.assertMainThread();
        // Loads the workflow cache before building the intent.
        app.assistantWorkflowManager.hasCachedData();

        // The next trigger time is computed from a fresh calendar, so it is relative to the moment
        // of the call.
        long nextTrigger = alarm.computeNextTrigger(TimeZoneTracker.newCalendar()).getTimeInMillis();
        String millisStr = String.valueOf(nextTrigger);
        Uri workflowUri = new Uri.Builder().appendQueryParameter("workflow_action", "settings")
                .appendQueryParameter("workflow_label", alarm.workflowName)
                .appendQueryParameter("workflow_data", alarm.workflowData)
                .appendQueryParameter("workflow_alarm_time", millisStr).build();
        // The inner workflow uri is carried as a string in feature_action of an outer uri with the
        // assistant-settings scheme and an empty authority, so its parameters are escaped once
        // more inside the outer query.
        Uri settingsUri = new Uri.Builder().scheme("assistant-settings")
                .authority("").appendQueryParameter("feature", "routines")
                .appendQueryParameter("feature_action", workflowUri.toString()).build();
        return new Intent().setPackage("com.google.android.googlequicksearchbox")
                .setData(settingsUri);
    }

    public final void toggleBedtimeSkip() {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        Bedtime settings = controller.getSettings();
        // Disabled settings are left as they are. Only enabled settings are re-applied with
        // withState(4).
        if (settings.enabled) {
            controller.applySettings(settings.withState(4));
        }
    }

    public final boolean isProviderEnabled(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        return app.musicModel.isProviderVisible(provider);
    }

    public final boolean isProviderAvailable(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        return app.musicModel.isProviderInstalled(provider);
    }

    public final boolean isUriValid(Uri uri) {
        ThreadUtils.assertMainThread();
        // A custom ringtone is valid while it can be played; any other sound only when it is not
        // a music provider's (whose entry was then removed).
        CustomRingtone custom = ringtoneModel().defaultRingtone.findCustom(uri);
        return custom != null ? custom.isPlayable : RingtoneType.fromUri(uri) == RingtoneType.SYSTEM;
    }

    public final boolean isWellbeingAvailable() {
        ThreadUtils.assertMainThread();
        return app.assistantWorkflowManager.hasCachedData();
    }

    public final void loadWorkflowsWithFlags(AlarmInstanceListener listener, LoadType... loadTypes) {
        ThreadUtils.assertMainThread();
        AlarmController controller = app.alarmController;
        // The varargs are converted to a set, so a repeated LoadType has no further effect.
        Set<LoadType> types = new java.util.HashSet<>(Arrays.asList(loadTypes));
        // The listener is queued before any asynchronous work starts, so results arriving from
        // either task can reach it; removeCallback clears it from this list as well.
        controller.stateListeners.add(listener);
        // The workflow check runs in the background only when LOAD_WORKFLOWS was requested, while
        // RingtoneLoadTask always runs with the full type set.
        if (types.contains(LoadType.LOAD_WORKFLOWS)) {
            ThreadUtils.execute(new AssistantWorkflowChecker(controller));
        }
        new RingtoneLoadTask(controller, controller.context, types, listener).execute();
    }

    public final void resetAlarmSchedule() {
        ThreadUtils.assertMainThread();
        app.sleepController.fetchSleepData();
    }

    public final void clearBedtime() {
        ThreadUtils.assertMainThread();
        app.sleepController.fetchCalendarEvents();
    }

    public final void startProviderRequest(RingtoneType provider, ActionType action, String deviceName, ImageLoadCallback callback) {
        ThreadUtils.assertMainThread();
        MusicModel model = app.musicModel;
        // A null device name never reaches the provider: the callback is simply told it was
        // cleared.
        if (deviceName == null) {
            callback.onCleared();
        } else {
            model.getProvider(provider).onPlayRequest(action, deviceName, callback);
        }
    }

    public final void cancelBedtime() {
        ThreadUtils.assertMainThread();
        app.sleepController.fetchSleepHistory();
    }

    public final void setProviderToken(RingtoneType provider, String intentData) {
        ThreadUtils.assertMainThread();
        app.musicModel.getProvider(provider).openMarket(intentData);
    }

    public final void pauseStopwatch() {
        ThreadUtils.assertMainThread();
        // Only a running stopwatch is paused; it keeps the elapsed time.
        AppComponentRef.component().stopwatchModel().pause();
    }

    public final void pauseTimer(Timer2 timer) {
        ThreadUtils.assertMainThread();
        app.timerManager.pauseTimer(timer);
    }

    public final void addProviderTask(RingtoneType provider, ActionType action) {
        ThreadUtils.assertMainThread();
        app.musicModel.addControlListener(provider, action);
    }

    public final void removeProviderTask(RingtoneType provider, ActionType action) {
        ThreadUtils.assertMainThread();
        app.musicModel.removeControlListener(provider, action);
    }

    public final void addProviderItem(PlayMusicRequest command) {
        ThreadUtils.assertMainThread();
        app.musicModel.enqueuePlayback(command);
    }

    public final void addProviderEvent(StopRequest command) {
        ThreadUtils.assertMainThread();
        app.musicModel.stopPlayback(command);
    }

    public final boolean isWorkflowActive(Alarm alarm) {
        return executeBlocking(new IsWorkflowActiveTask(this, alarm));
    }

    public final void removeCallback(AlarmInstanceListener listener) {
        ThreadUtils.assertMainThread();
        AlarmController controller = app.alarmController;
        // The listener may sit in either the active or the pending list, so both are cleared;
        // removing an absent listener has no effect.
        controller.alarmListeners.remove(listener);
        controller.stateListeners.remove(listener);
    }

    public final void removeSleepListener(SettingsListener listener) {
        ThreadUtils.assertMainThread();
        app.sleepController.listeners.remove(listener);
    }

    public final void removeTimeZoneListener(ItemsChangeListener listener) {
        ThreadUtils.assertMainThread();
        ringtoneModel().removeListener(listener);
    }

    public final void removeAlarmListener(BooleanListener listener) {
        ThreadUtils.assertMainThread();
        app.activityTracker.listeners.remove(listener);
    }

    public final void removeStopwatchListener(Observer observer) {
        app.mediaBrowserRegistry.observers.remove(observer);
    }

    public final void removeProviderListener(RingtoneType provider, PlaybackStatusListener listener) {
        ThreadUtils.assertMainThread();
        app.musicModel.removeProviderListener(provider, listener);
    }

    public final void removeProviderObserver(RingtoneType provider, ProviderStatusListener listener) {
        ThreadUtils.assertMainThread();
        app.musicModel.getProvider(provider).statusListeners.remove(listener);
    }

    public final void removeTimerListener(ClockEventListener listener) {
        ThreadUtils.assertMainThread();
        settingsModel().removeListener(listener);
    }

    public final void removeCountdownListener(TimeZoneListener listener) {
        app.contextHolder.listeners.remove(listener);
    }

    public final void saveTimer(Timer2 timer) {
        ThreadUtils.assertMainThread();
        app.timerManager.updateTimer(timer);
    }

    public final void removeTimerObserver(TimerCallback observer) {
        ThreadUtils.assertMainThread();
        app.timerManager.removeListener(observer);
    }

    public final void launchBedtimeSetup() {
        ThreadUtils.assertMainThread();
        // Starts UnusedRingtoneCleaner on this class's context; nothing here waits for it.
        new UnusedRingtoneCleaner(this, context).execute();
    }

    public final void refreshTimersFor(String account) {
        ThreadUtils.assertMainThread();
        // Expires the timers whose time is up and reschedules the next expiry.
        app.timerManager.refreshState();
    }

    public final void expireTimer(Timer2 timer, String account) {
        ThreadUtils.assertMainThread();
        app.timerManager.updateTimer(timer.expire());
    }

    public final void resetStopwatch() {
        ThreadUtils.assertMainThread();
        // Always resets the stopwatch and drops its laps, whatever state it was in.
        AppComponentRef.component().stopwatchModel().reset();
    }


    final void raiseProviderOrder(RingtoneType provider, int offset) {
        ThreadUtils.assertMainThread();
        MusicAlertPromo promo = app.musicAlertPromo;
        // The stored version is only ever raised, never lowered. With 3 stored, offset 2 writes
        // nothing and offset 5 writes 5.
        if (offset > ClockPrefs.getPremiumNoticeVersion(promo.prefs, provider)) {
            ClockPrefs.setPremiumNoticeVersion(promo.prefs, provider, offset);
        }
    }

    // Runs on the main thread; from other threads, blocks until the runnable has finished.
    public final void runOnMainThread(Runnable runnable) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Wraps the runnable so completion can be signalled on the wrapper's own monitor,
                // then posts it to the main handler.
                CompletionRunnable completionRunnable = new CompletionRunnable(runnable);
                getMainHandler().post(completionRunnable);

                // The finished flag is checked inside the lock, so a runnable that completes
                // before this thread takes the lock does not leave it waiting; wait(0) has no
                // timeout.
                synchronized (completionRunnable) {
                    while (!completionRunnable.finished) {
                        completionRunnable.wait(0);
                    }
                }
            } else {
                runnable.run();
            }
        } catch (InterruptedException ignored) {

        }

    }

    public final void addProviderQuery(ActionType action, MusicEntry item) {
        ThreadUtils.assertMainThread();
        // The provider is chosen from the item itself rather than passed in.
        app.musicModel.getProvider(item.getProvider()).onConnectResult(action, item);
    }


    public final Alarm updateWorkflowWith(Alarm alarm, AlarmInstance instance, AlarmState state) {
        return executeBlocking(new AlarmStateChange(this, alarm, instance, state));
    }


    public final Alarm setWorkflowTime(Alarm alarm, int hour, int minute) {
        return executeBlocking(new SetWorkflowTimeTask(this, alarm, hour, minute));
    }


    public final Alarm setWorkflowSchedule(Alarm alarm, Weekdays weekdays) {
        return executeBlocking(new SetWorkflowScheduleTask(this, alarm, weekdays));
    }

    public final void setBedtimeWindow(int hour, int minute) {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        Bedtime settings = controller.getSettings();
        // A bedtime equal to the wakeup time is refused with a warning. For example, with wakeup
        // at 7:00, setBedtimeWindow(7, 0) changes nothing.
        if (hour == settings.wakeupHour && minute == settings.wakeupMinute) {
            Logger2.warn("Cannot update bedtime to be identical to wakeup time: %s", settings);
        } else {
            controller.applySettings(settings.withBedtime(hour, minute));
        }
    }

    public final void enableBedtime() {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        Bedtime settings = controller.getSettings();
        // Sets volumeIncrease through a builder only when it is off; the settings are applied in
        // either case.
        if (!settings.volumeIncrease) {
            BedtimeBuilder builder = settings.toBuilder();
            builder.volumeIncrease = true;
            settings = new Bedtime(builder);
        }
        controller.applySettings(settings);
    }

    public final void setWindDownEnabled(boolean isEnabled) {
        ThreadUtils.assertMainThread();
        // Starts NextAlarmLoader with the flag; the change happens asynchronously.
        new NextAlarmLoader(this, context, isEnabled).execute();
    }

    public final void setBedtimeHour(int hours) {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        controller.applySettings(controller.getSettings().withReminderOffset(hours));
    }

    public final void setBedtimeRepeat(boolean repeat) {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        controller.applySettings(controller.getSettings().withSunrise(repeat));
    }

    public final void scheduleWorkflow(Weekdays weekdays) {
        ThreadUtils.assertMainThread();
        // Starts AlarmSoundUpdater with the given weekdays, again asynchronously.
        new AlarmSoundUpdater(this, context, weekdays).execute();
    }

    public final void resetProviders() {
        ThreadUtils.assertMainThread();
        MusicAlertPromo promo = app.musicAlertPromo;
        List<RingtoneType> providers = promo.getMusicProviders();
        // Stores a mask of the current music providers as seen, then dismisses the promo and drops
        // its text so each item can refresh against the new state.
        ClockPrefs.setMusicPromoVersion(promo.prefs, MusicAlertPromo.maskOf(providers));
        promo.dismissed = true;
        promo.promoText = null;
        List<PromoItem> items = promo.promoItems;
        int count = items.size();

        for (int i = 0; i < count; i++) {
            items.get(i).refresh();
        }
    }

    public final void setProviderVisibility(RingtoneType provider, boolean visible, String extra) {
        ThreadUtils.assertMainThread();
        MusicModel model = app.musicModel;
        // SYSTEM is always shown; asking to change its visibility is rejected.
        if (provider == RingtoneType.SYSTEM) {
            throw new IllegalArgumentException("Cannot set the visibility of the SYSTEM provider");
        }
        // Visibility is read before it is written so a real change can be detected afterwards.
        boolean isVisible = model.isProviderVisible(provider);

        UserAction action = visible ? UserAction.SHOW_PROVIDER_TAB : UserAction.HIDE_PROVIDER_TAB;
        // The user action is dispatched and persisted even when visibility does not change.
        AlarmUtils.dispatch(provider.eventCategory, action, extra);
        AccountTypeNames.setProviderVisibility(model.preferences, provider, visible);
        if (isVisible != visible) {
            // When a visible provider is hidden, a sleep sound from that provider is cleared and
            // ResetAlarmTask moves its alarms to the default alarm uri.
            if (!visible) {
                SleepController sleepController = model.getSleepController();
                Bedtime bedtime = sleepController.getSettings();
                Uri sleepSound = bedtime.sleepSound;
                if (sleepSound != null && RingtoneType.fromUri(sleepSound) == provider) {
                    sleepController.applySettings(bedtime.withSleepSound((Uri) null));
                }

                new ResetAlarmTask(model.context, provider, app.alarmController).execute();
            }

            // Availability listeners fire only on an actual change, so repeating the same value is
            // silent for them.
            List<ProviderAvailabilityListener> listeners = model.musicListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                listeners.get(i).onAvailabilityChanged(provider, visible);
            }
        }
    }

    public final void resetProviderPriority(RingtoneType provider) {
        ThreadUtils.assertMainThread();
        MusicAlertPromo promo = app.musicAlertPromo;
        // Copies the in-memory version into prefs without comparing, unlike raiseProviderOrder, so
        // this can lower the stored value.
        int providerPriority = promo.providerVersions[provider.ordinal()];
        ClockPrefs.setPremiumNoticeVersion(promo.prefs, provider, providerPriority);
    }

    public final void addTimerDuration(Timer2 timer, long duration) {
        ThreadUtils.assertMainThread();
        Timer2 timerData = timer.setRemainingTime(duration);
        // A running timer whose new remaining time is zero or less is expired at once instead of
        // being saved with no time left.
        if (timerData.isRunning()) {
            long remaining = timerData.getRemainingTime();
            if (remaining <= 0) {
                timerData = timerData.expire();
            }
        }

        app.timerManager.updateTimer(timerData);
    }

    public final void clearProviderOrder() {
        ThreadUtils.assertMainThread();
        MusicAlertPromo promo = app.musicAlertPromo;
        // Marks the routines promo as shown, which hasUnshownPromo checks, and dismisses every
        // item.
        ClockPrefs.markAssistantRoutinesPromoShown(promo.prefs);
        promo.dismissed = true;
        List<PromoItem> items = promo.promoItems;
        int count = items.size();

        for (int i = 0; i < count; i++) {
            items.get(i).dismiss();
        }
    }

    public final void setAlarmMuted(boolean muted) {
        ThreadUtils.assertMainThread();
        // Sets the flag directly; no listener is notified here.
        app.activityTracker.isResumed = muted;
    }

    public final void setWorldClocks(List<City> cities) {
        ThreadUtils.assertMainThread();
        CityRepository repository = app.cityRepository;
        List<City> oldCities = repository.getCities();
        // An equal list does nothing: no log, no write and no callbacks.
        if (!oldCities.equals(cities)) {
            List<String> oldIds = new ArrayList<>(oldCities.size());
            List<String> newIds = new ArrayList<>(cities.size());

            for (City city : oldCities) {
                oldIds.add(city.id);
            }

            int len = cities.size();
            for (int i = 0; i < len; i++) {
                newIds.add(cities.get(i).id);
            }

            Logger2.info("Changing world clocks from %s to %s", oldIds, newIds);
            ClockPrefs.savePlaces(repository.preferences, cities);
            // Both caches are cleared so that getCities rebuilds from the newly saved prefs.
            // Listeners receive that rebuilt list, not the argument passed in.
            repository.allCities = null;
            repository.cities = null;
            // DataModel's city model caches the same prefs; it reads them again on its next load.
            ((CityManager) DataModel.INSTANCE.component.cityModel).refresh();
            List<City> newCities = repository.getCities();

            List<CitiesLoadedListener> listeners = repository.listeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                listeners.get(i).onCitiesLoaded(newCities);
            }
        }
    }

    public final void setWakeupUri(Uri uri) {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        controller.applySettings(controller.getSettings().withSleepSound(uri));
    }

    public final void setBedtimeMode(SleepSoundState playbackState) {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        Bedtime settings = controller.getSettings();
        // Builds new settings only when the playback state differs, but applies them in either
        // case.
        if (settings.playbackState != playbackState) {
            BedtimeBuilder builder = settings.toBuilder();
            builder.playbackState = playbackState;
            settings = new Bedtime(builder);
        }
        controller.applySettings(settings);
    }

    public final void setTimerLabel(Timer2 timer, String label) {
        ThreadUtils.assertMainThread();
        app.timerManager.setTimerLabel(timer, label);
    }

    public final void setTimerRingtoneUri(Uri uri) {
        ThreadUtils.assertMainThread();
        app.timerManager.setTimerRingtoneUri(uri);
    }

    public final void setWakeupWindow(int hour, int minute) {
        ThreadUtils.assertMainThread();
        Bedtime bedtime = getBedtimeSchedule();
        // Mirrors setBedtimeWindow: a wakeup time equal to bedtime is refused. Otherwise
        // WakeupTimeUpdater applies it asynchronously.
        if (hour == bedtime.bedtimeHour && minute == bedtime.bedtimeMinute) {
            Logger2.warn("Cannot update wakeup time to be identical to bedtime: %s", bedtime);
        } else {
            new WakeupTimeUpdater(this, this.context, hour, minute).execute();
        }
    }

    public final boolean hasUnshownPromo() {
        ThreadUtils.assertMainThread();
        MusicAlertPromo promo = app.musicAlertPromo;
        // Returns false if the promo is dismissed, already has text, the assistant has no routine
        // data, or the routines promo was shown; all four must be clear for true.
        if (promo.dismissed || promo.getPromoText() != null) {
            return false;
        }

        if (!app.assistantWorkflowManager.hasCachedData()) {
            return false;
        }

        return !promo.isRoutinesPromoShown();
    }

    public final Alarm updateWorkflowWithMode(Alarm alarm, AlarmInstance instance, int mode) {
        return executeBlocking(new SnoozeAlarmInstance(this, alarm, instance, mode));
    }

    public final void scheduleAlarmUpdates() {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        ThreadUtils.execute(new StartOverrideRunnable(controller));
    }

    public final void launchPendingWorkflow() {
        ThreadUtils.assertMainThread();
        AssistantWorkflowManager manager = app.assistantWorkflowManager;
        FiringAlarm pending = manager.pendingFiring;
        // The pending firing is launched and then cleared, so each stored firing is launched only
        // once.
        if (pending != null) {
            manager.launchWorkflow(pending.alarm, pending.instance);
            manager.pendingFiring = null;
        }
    }

    public final void startStopwatch() {
        ThreadUtils.assertMainThread();
        // A stopwatch that is not running starts from its accumulated elapsed time, so a resume
        // continues from where it paused.
        AppComponentRef.component().stopwatchModel().start();
    }

    public final void startTimer(Timer2 timer) {
        ThreadUtils.assertMainThread();
        // A timer with no time left expires instead of running.
        app.timerManager.startTimer(timer);
    }

    public final void requestAlarmRefresh() {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        // Runs StopOverrideRunnable off the main thread, just as scheduleAlarmUpdates does with
        // StartOverrideRunnable.
        ThreadUtils.execute(new StopOverrideRunnable(controller));
    }

    public final void handlePendingResult(BroadcastReceiver.PendingResult pendingResult) {
        // The notification id is read before the blocking update. There is no main-thread
        // assertion, so a receiver can call this directly.
        int notificationId = settingsModel().getAutoSilence();
        executeBlocking(new AlarmInstanceUpdater(this, pendingResult, notificationId));
    }

    public final void refreshBedtime() {
        ThreadUtils.assertMainThread();
        SleepController controller = app.sleepController;
        // Re-applies the current settings unchanged, so whatever applySettings does runs again.
        controller.applySettings(controller.getSettings());
    }

    public final void updateWidgets(Class<?> widgetClass, int currentCount, EventCategory category) {
        ThreadUtils.assertMainThread();
        SharedPreferences preferences = app.preferencesComponent.preferences;
        // Counts are stored per widget class under a key such as "<SimpleName>_widget_count"; a
        // missing key reads as 0.
        String key = String.valueOf(widgetClass.getSimpleName()).concat("_widget_count");
        int lastCount = preferences.getInt(key, 0);
        // A count of zero removes the key rather than storing 0, which still reads back as 0.
        if (currentCount == 0) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putInt(key, currentCount).apply();
        }

        // One CREATE is dispatched per added widget and one DELETE per removed widget. For
        // example, going from 1 to 3 sends two CREATE events, and going from 2 to 0 sends two
        // DELETE events.
        int diff = currentCount - lastCount;

        while (diff > 0) {
            AlarmUtils.dispatch(category, UserAction.CREATE, (String) null);
            diff--;
        }

        while (diff < 0) {
            AlarmUtils.dispatch(category, UserAction.DELETE, (String) null);
            diff++;
        }
    }
}
