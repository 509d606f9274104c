/*
 * Acts as one entry point that routes calls from screens, receivers and services to the app's
 * sub-models. Most methods check they are on the main thread, then cast a sub-model held in
 * component (music, city, weather, promo, alarm, wearable sync) and forward to it, or forward to
 * the TimerModel singleton. Alarm store work is wrapped in a ResultTask and passed through
 * runSynchronously, which hands it to the alarm thread unless the caller is already on that thread
 * or the main thread. context and component are public and read without null checks, so something
 * outside this class must assign both before any call that uses them. The only state kept here is
 * the cached ringtone title, the lazily made main-thread handler and the slice model.
 */
package unnamed;

import com.android.deskclock.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArraySet;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * A single instance, INSTANCE, is shared; its fields are public and are assigned from outside
 * rather than by a constructor.
 */
@Deprecated
public final class DataModel {
    static {
        // LOGGER is a blank final declared near the end of the class, so this static block is its
        // one assignment; setWakeupTime is its only user here.
        LOGGER = Logger2.create("com/android/deskclock/data/DataModel");
    }

    /**
     * Used for string lookups and resources here; must be assigned before getAlarmRingtoneTitle,
     * isLanguageSupported or any method that starts a task with it.
     */
    public Context context;

    /**
     * Each sub-model is held as a plain Object and cast at every use, so a wrong type surfaces as
     * a ClassCastException at the call, not when the component is set.
     */
    public ProviderComponent component;
    public final static DataModel INSTANCE = new DataModel();
    /** The slices made for the assistant and the values picked on them. */
    public final SliceModel sliceModel = new SliceModel();

    /**
     * Made lazily by getMainHandler and only read through it.
     */
    private Handler mainHandler;

    /** The timer ringtone's title and the ringtone it was worked out for. */
    private String cachedTitle;
    /**
     * Paired with cachedTitle: the title counts as valid only while the current timer ringtone URI
     * equals this one.
     */
    private Uri cachedTitleUri;

    /**
     * Returns whatever the task's execute returns, as an Object that each caller casts. On the
     * alarm thread or the main thread the task runs in place and blocks that thread. Any other
     * thread blocks until the alarm thread has run it.
     */
    public static final Object runSynchronously(ResultTask query) {
        // The store's work runs on the alarm thread (in place on it or on the main thread), as the
        // older controller's does (ClockFacade.executeBlocking): one thread opens the connection.
        if (Looper.myLooper() != AlarmThread.getLooper() && Looper.myLooper() != Looper.getMainLooper()) {
            // The lambda calls this method again on the alarm thread, where the looper check
            // passes, so the task runs in place there with the same checks around it.
            return AlarmThread.callOnAlarmThread(() -> runSynchronously(query));
        }
        // Checking both before and after makes a task fail here if it starts while a database is
        // open or leaves one open when it returns.
        AlarmDao.assertNoOpenDatabase();
        Object result = query.execute();
        AlarmDao.assertNoOpenDatabase();
        return result;
    }

    /**
     * synchronized so two threads arriving at once cannot each make a handler; the first caller
     * creates it on the main looper and later callers get the same one.
     */
    private synchronized Handler getMainHandler() {
        Handler handler;
        handler = this.mainHandler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            this.mainHandler = handler;
        }
        return handler;
    }

    public final ImmutableList getAlarms() {
        // The int picks which query ModelQuery runs: getTimers uses 4, syncAlarms 3,
        // getAlarmSettings 5 and getTimerSettings 6.
        return (ImmutableList) runSynchronously(new ModelQuery(this, 2));
    }

    public final ImmutableList getTimers() {
        return (ImmutableList) runSynchronously(new ModelQuery(this, 4));
    }

    /**
     * TIMER requests only ever get SYSTEM. Other requests get SYSTEM plus each provider that
     * passes the filter, sorted by RingtoneType.COMPARATOR.
     */
    public final ImmutableList getSelectableProviders(RingtoneDataType request) {
        ThreadUtils.assertMainThread();
        // The music model is handed to the AlarmMatcher filter, which decides per RingtoneType
        // whether it is offered.
        Object musicModel = this.component.musicModel;
        // Sorting comes after SYSTEM is put in front, so SYSTEM's final place is set by
        // COMPARATOR, not by the concat order.
        return request == RingtoneDataType.TIMER ?
                ImmutableList.of(RingtoneType.SYSTEM)
                : (ImmutableList) Stream.concat(Stream.of(RingtoneType.SYSTEM), Arrays.stream(RingtoneType.values()
        ).filter(new AlarmMatcher(musicModel, 10))).sorted(RingtoneType.COMPARATOR)
                        .collect(ImmutableList.toImmutableList());
    }

    /**
     * Returns the city list loaded by the city model.
     */
    public final ImmutableList getAlarmList() {
        return ((CityManager) this.component.cityModel).loadCities();
    }

    /**
     * The paired device of the wearable sync model; updateTimerNotification falls back to
     * SyncDevice.EMPTY when it is absent.
     */
    public final Optional getNextAlarm() {
        return ((WearableAlarmSyncModel) this.component.wearableSyncModel).getPairedDevice();
    }

    /**
     * shouldShowWeatherBriefPromo reads the same message and requires it to be null.
     */
    public final CharSequence getWeatherSummary() {
        ThreadUtils.assertMainThread();
        return ((PromoStatus) this.component.promoStatus).getMusicPromoMessage();
    }

    /**
     * The status checks run in a fixed order and the first that holds picks the string, so a
     * status that is both unreachable and not logged in gets the updating-now text. The premium
     * and offline strings take no provider label. A status matching none of the checks throws
     * IllegalStateException.
     */
    public final String getWeatherStatusSummary(RingtoneType musicProvider) {
        ThreadUtils.assertMainThread();
        MusicDelegate delegate = ((MusicModel) this.component.musicModel).getProvider(musicProvider);
        // The context and label come from the provider's delegate, not from this class's context
        // field.
        Context context = delegate.context;
        String string = context.getString(delegate.type.labelResId);
        if (delegate.providerStatus.isUninstalled()) {
            return context.getString(R.string.network_status_updating, string);
        }
        if (delegate.providerStatus.isUnusableVersion()) {
            return context.getString(R.string.network_status_waiting, string);
        }
        // Unreachable and no-network share one string here, while getWeatherStatusDescription
        // gives them separate strings and checks no-network first.
        if (delegate.providerStatus.isUnreachable() || delegate.providerStatus.hasNoNetwork()) {
            return context.getString(R.string.network_status_updating_now, string);
        }
        if (delegate.providerStatus.isNotLoggedIn()) {
            return context.getString(R.string.network_status_disconnected, string);
        }
        if (delegate.providerStatus.isUnauthorized()) {
            return context.getString(R.string.network_status_no_internet, string);
        }
        if (delegate.providerStatus.requiresPremium()) {
            return context.getString(R.string.network_status_offline);
        }
        if (delegate.providerStatus.isOffline()) {
            return context.getString(R.string.network_status_no_data);
        }
        throw new IllegalStateException("Unexpected status: " + delegate.providerStatus);
    }

    /**
     * Same kind of chain as getWeatherStatusSummary written as one conditional expression; the
     * label comes from musicProvider.labelResId and the context from the music model.
     * throwUnexpected ends the chain for a status matching no branch.
     */
    public final String getWeatherStatusDescription(RingtoneType musicProvider) {
        ThreadUtils.assertMainThread();
        MusicModel musicModel = (MusicModel) this.component.musicModel;
        ProviderStatus providerStatus = musicModel.getProvider(musicProvider).providerStatus;
        Context context = musicModel.context;
        String string = context.getString(musicProvider.labelResId);
        return providerStatus.isUninstalled() ? context.getString(R.string.network_status_description_updating, string) : providerStatus.isUnusableVersion() ? context.getString(R.string.provider_status_description_state3, string) : providerStatus.hasNoNetwork() ? context.getString(R.string.network_status_description_waiting, string) : providerStatus.isUnreachable() ? context.getString(R.string.network_status_description_updating_now, string) : providerStatus.isNotLoggedIn() ? context.getString(R.string.network_status_description_disconnected, string) : providerStatus.isUnauthorized() ? context.getString(R.string.network_status_description_no_internet, string) : providerStatus.requiresPremium() ? context.getString(R.string.network_status_offline) : providerStatus.isOffline() ? context.getString(R.string.network_status_description_no_data, string) : throwUnexpected(providerStatus);
    }

    /**
     * Declared to return String so it can stand as the last branch of the conditional expression
     * in getWeatherStatusDescription; it always throws instead of returning.
     */
    private String throwUnexpected(ProviderStatus providerStatus) {
        throw new IllegalStateException("Unexpected status found: " + providerStatus);
    }

    /**
     * The title of the timer ringtone, worked out once per ringtone and cached here. The silent
     * ringtone is checked before the default one, and only other URIs are looked up by title.
     */
    public final String getAlarmRingtoneTitle() {
        ThreadUtils.assertMainThread();
        Uri uri = TimerModel.INSTANCE.getTimerRingtoneUri();
        String str = this.cachedTitle;
        // Example: the first call with URI A works out the title and stores A; a second call with
        // A returns the cache; a call with URI B recomputes and stores B. A null title from the
        // store leaves the cache empty, so it is looked up again on every call.
        if (str == null || !uri.equals(this.cachedTitleUri)) {
            if (ClockUtils.emptyUri.equals(uri)) {
                str = this.context.getString(R.string.silent_ringtone_title);
            } else if (DefaultRingtone.DEFAULT_URI.equals(uri)) {
                str = this.context.getString(R.string.default_ringtone_title);
            } else {
                // Every URI that is neither the silent nor the default one is passed to the alarm
                // store's title lookup.
                str = ((AlarmModel) this.component.alarmModel).alarmStore.getRingtoneTitle(uri);
            }
            this.cachedTitle = str;
            this.cachedTitleUri = uri;
        }
        return str;
    }

    /**
     * Maps the weather condition code to a description string from the weather manager's context;
     * some codes give one string, others pick among three through forTimeOfDay.
     */
    public final String getRecurrenceLabel(Weather weatherConditions) {
        ThreadUtils.assertMainThread();
        WeatherManager weatherManager = (WeatherManager) this.component.weatherManager;
        DayPeriod timeOfDay = weatherConditions.resolveTimeOfDay(DayPeriod.DAY);
        Context context = weatherManager.context;
        // Throws if resolveTimeOfDay returned null, before any resource is picked, even for codes
        // that do not depend on the time of day.
        Intrinsics.checkNotNullParameter(timeOfDay, "timeOfDay");
        int descriptionRes;
        // The switch is on conditionCode minus one: a condition code of 4 lands in case 3 and
        // picks by time of day, while a code of 2 lands in case 1 and gives a fixed string.
        switch (weatherConditions.conditionCode - 1) {
            case 1:
                descriptionRes = 2132018604;
                break;
            case 2:
                descriptionRes = 2132018605;
                break;
            case 3:
                descriptionRes = forTimeOfDay(timeOfDay, 2132018607, 2132018608, 2132018609);
                break;
            case 4:
                descriptionRes = 2132018610;
                break;
            case 5:
                descriptionRes = 2132018613;
                break;
            case 6:
                descriptionRes = 2132018614;
                break;
            case 7:
                descriptionRes = 2132018615;
                break;
            case 8:
                descriptionRes = 2132018616;
                break;
            case 9:
                descriptionRes = 2132018617;
                break;
            case 10:
                descriptionRes = 2132018620;
                break;
            case 11:
                descriptionRes = forTimeOfDay(timeOfDay, 2132018621, 2132018622, 2132018623);
                break;
            case 12:
                descriptionRes = 2132018624;
                break;
            case 13:
                descriptionRes = 2132018625;
                break;
            case 14:
                descriptionRes = 2132018626;
                break;
            case 15:
                descriptionRes = forTimeOfDay(timeOfDay, 2132018627, 2132018628, 2132018629);
                break;
            case 16:
                descriptionRes = forTimeOfDay(timeOfDay, 2132018630, 2132018631, 2132018632);
                break;
            case 17:
                descriptionRes = forTimeOfDay(timeOfDay, 2132018634, 2132018635, 2132018636);
                break;
            case 18:
                descriptionRes = forTimeOfDay(timeOfDay, 2132018639, 2132018640, 2132018641);
                break;
            case 19:
                descriptionRes = forTimeOfDay(timeOfDay, 2132018642, 2132018643, 2132018644);
                break;
            case 20:
                descriptionRes = 2132018646;
                break;
            case 21:
                descriptionRes = 2132018647;
                break;
            case 22:
                descriptionRes = 2132018648;
                break;
            case 23:
                descriptionRes = 2132018649;
                break;
            case 24:
                descriptionRes = 2132018650;
                break;
            case 25:
                descriptionRes = 2132018651;
                break;
            case 26:
                descriptionRes = 2132018653;
                break;
            case 27:
                descriptionRes = 2132018654;
                break;
            case 28:
                descriptionRes = 2132018655;
                break;
            // Any shifted value outside 1 to 28, that is a condition code of 1 or less or of 30
            // and above, gets this one string.
            default:
                descriptionRes = 2132018652;
                break;
        }
        // Uses the weather manager's context, not this class's.
        return context.getString(descriptionRes);
    }

    // Picks the resource for the first, second or third time of day.
    private static int forTimeOfDay(DayPeriod timeOfDay, int firstRes, int secondRes, int thirdRes) {
        int ordinal = timeOfDay.ordinal();
        if (ordinal == 0) {
            return firstRes;
        }
        if (ordinal == 1) {
            return secondRes;
        }
        if (ordinal == 2) {
            return thirdRes;
        }
        // Any ordinal past 2 throws, so a fourth DayPeriod constant would break only the codes
        // that depend on the time of day.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Every filter value is passed unchanged to AlarmQuery, which runs under runSynchronously's
     * thread rules; the result is cast to List.
     */
    public final List queryAlarms(int hour, int minute, AlarmDays earliestFiredTime, AlarmDateRange expirationTime, String uuid, boolean deleted, Uri ringtone) {
        return (List) runSynchronously(new AlarmQuery(this, hour, minute, earliestFiredTime, expirationTime, uuid, deleted, ringtone));
    }

    /**
     * Returns the wearable sync model's connected devices.
     */
    public final List getTimerList() {
        ThreadUtils.assertMainThread();
        return ((WearableAlarmSyncModel) this.component.wearableSyncModel).getConnectedDevices();
    }

    /**
     * Both this and getTimelineList return the timer model's timers; only this one asserts the
     * main thread.
     */
    public final List getTimelineItems() {
        ThreadUtils.assertMainThread();
        return TimerModel.INSTANCE.getTimers();
    }

    public final List getTimelineList() {
        return TimerModel.INSTANCE.getTimers();
    }

    /**
     * No main-thread check; removeTimerListener takes the listener out of the same collection.
     */
    public final void addTimerListener(AlarmSyncListener alarmSyncListener) {
        ((WearableAlarmSyncModel) this.component.wearableSyncModel).listeners
                .add(alarmSyncListener);
    }

    /**
     * Registered through addListener, while removeStopwatchListener removes from the city model's
     * listeners collection directly.
     */
    public final void addStopwatchListener(WeatherCallback cityChangedListener) {
        ThreadUtils.assertMainThread();
        ((CityManager) this.component.cityModel).addListener(cityChangedListener);
    }

    public final void setProviderState(RingtoneType musicProvider, PlaybackStatusListener2 playerEventListener) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).addProviderListener(musicProvider, playerEventListener);
    }

    public final void addProviderObserver(RingtoneType musicProvider, ProviderStatusListener playerPausedListener) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).getProvider(musicProvider)
                .addStatusListener(playerPausedListener);
    }

    /**
     * Passes 60,000 ms (one minute) to adjustRemaining and stores the timer it returns.
     */
    public final void addOneMinute(Timer2 timer) {
        ThreadUtils.assertMainThread();
        TimerModel.INSTANCE.updateTimer(timer.adjustRemaining(TimeUnit.MINUTES.toMillis(1)));
    }

    /**
     * The directives are copied into a set, so repeats count once and no directives give an empty
     * set. The listener is checked for null and registered with the alarm model's executor before
     * any loading starts. LOAD_WORKFLOWS also starts a separate workflow loader in the background;
     * LoadAlarmsTask always runs with the whole set.
     */
    public final void loadAlarmWorkflows(AlarmEventListener alarmListener, LoadDirective... directives) {
        ThreadUtils.assertMainThread();
        Object obj = this.component.alarmModel;
        Set set = new ArraySet<>(Arrays.asList(directives));
        AlarmModel AlarmModel = (AlarmModel) obj;
        Intrinsics.checkNotNullParameter(alarmListener, "alarmListener");
        ((Collection) AlarmModel.executor.instances).add(alarmListener);
        if (set.contains(LoadDirective.LOAD_WORKFLOWS)) {
            ThreadUtils.execute(new AssistantWorkflowLoader(obj));
        }
        new LoadAlarmsTask(AlarmModel, AlarmModel.context, set, alarmListener).execute();
    }

    /**
     * ShortcutType is turned into ActionType by ordinal, so both enums must keep their constants
     * in matching order; an ordinal past ActionType's last constant throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void performProviderAction(RingtoneType musicProvider, ShortcutType settingsRequest, ImageId content, ImageCallback loadedCallback) {
        ThreadUtils.assertMainThread();
        ShortcutType state4 = settingsRequest;
        ImageId imageId = content;
        Object musicModel = this.component.musicModel;
        if (imageId.isPresent()) {
            ((MusicModel) musicModel).getProvider(musicProvider).onPlayRequest(ActionType.values()[state4.ordinal()], imageId.value, loadedCallback);
        } else {
            // With no image id the provider is never called; the callback only gets onLoadStarted.
            loadedCallback.onLoadStarted();
        }
    }

    /**
     * The event is passed as is to the weather manager.
     */
    public final void updateSleepSetting(CitiesTrigger cityChangedEvent) {
        ThreadUtils.assertMainThread();
        WeatherManager weatherManager = (WeatherManager) this.component.weatherManager;
        weatherManager.notifyEvent(cityChangedEvent);
    }

    /**
     * Reports only while alarm sync is enabled, stamped with the sync model's clock in epoch
     * milliseconds; there is no main-thread check, so it runs on the caller's thread.
     */
    public final void recordAlarmAction(Alarm2 alarm, AlarmOperationType deleted) {
        if (((WearableAlarmSyncModel) this.component.wearableSyncModel).featureFlags.isAlarmSyncEnabled()) {
            WearableAlarmSyncModel syncModel = (WearableAlarmSyncModel) this.component.wearableSyncModel;
            syncModel.reportSyncStart(alarm, deleted, syncModel.clock.getInstant().toEpochMilli());
        }
    }

    public final void startAlarmTimer(Timer2 timer) {
        ThreadUtils.assertMainThread();
        // Stores the timer returned by pause().
        TimerModel.INSTANCE.updateTimer(timer.pause());
    }

    /**
     * Same ordinal mapping from ShortcutType to ActionType as performProviderAction;
     * updateProviderNow undoes this with removeControlListener.
     */
    public final void updateProviderItem(RingtoneType provider, ShortcutType status) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).addControlListener(provider, ActionType.values()[status.ordinal()]);
    }

    public final void updateProviderNow(RingtoneType provider, ShortcutType status) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).removeControlListener(provider, ActionType.values()[status.ordinal()]);
    }

    /**
     * Checks the status in the same order as getWeatherStatusSummary. Unreachable and no-network
     * share the music-note icon, and not-logged-in and premium share another. A status matching
     * none of the checks throws.
     */
    public final int getProviderIconRes(RingtoneType musicProvider) {
        ThreadUtils.assertMainThread();
        MusicDelegate delegate = ((MusicModel) this.component.musicModel).getProvider(musicProvider);
        if (delegate.providerStatus.isUninstalled()) {
            return R.drawable.quantum_ic_refresh_vd_theme_24;
        }
        if (delegate.providerStatus.isUnusableVersion()) {
            return R.drawable.quantum_gm_ic_timer_vd_theme_24;
        }
        if (!delegate.providerStatus.isUnreachable()) {
            if (delegate.providerStatus.hasNoNetwork()) {
                return R.drawable.quantum_gm_ic_music_note_vd_theme_24;
            }
            if (delegate.providerStatus.isNotLoggedIn()) {
                return R.drawable.quantum_gm_ic_settings_bluetooth_vd_theme_24;
            }
            if (delegate.providerStatus.isUnauthorized()) {
                return R.drawable.quantum_ic_cloud_off_vd_theme_24;
            }
            if (delegate.providerStatus.requiresPremium()) {
                return R.drawable.quantum_gm_ic_settings_bluetooth_vd_theme_24;
            }
            if (!delegate.providerStatus.isOffline()) {
                throw new IllegalStateException("Unexpected status: " + delegate.providerStatus);
            }
            return R.drawable.quantum_ic_music_off_vd_theme_24;
        }
        return R.drawable.quantum_gm_ic_music_note_vd_theme_24;
    }

    public final void syncAlarms() {
        // Runs ModelQuery 3 for its side effects; the result is dropped.
        runSynchronously(new ModelQuery(this, 3));
    }

    /**
     * The preference is reset and the in-memory flag set before any observer is notified, so
     * observers that read the promo status see the new state.
     */
    public final void resetAlarmState() {
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus = (PromoStatus) this.component.promoStatus;
        CommonUtils.resetAssistantAlarmPromo(promoStatus.preferences);
        promoStatus.alarmPromoHidden = true;
        for (BackupDataObserver backupAgent : (List<BackupDataObserver>) promoStatus.items) {
            backupAgent.notifyBackupChanged();
        }
    }

    /**
     * Falls back to SyncDevice.EMPTY when no device is paired, and uses a sound index default of
     * 0 (the snooze length). The auto-silence length and the flags are read here, and the
     * publisher then runs on the sync executor.
     */
    public final void updateTimerNotification() {
        ThreadUtils.assertMainThread();
        Object wearableAlarmSyncModel = this.component.wearableSyncModel;
        // nodeId of the paired device, or of SyncDevice.EMPTY when none is paired; the publisher
        // is queued in either case.
        String str = ((SyncDevice) DataModel.INSTANCE.getNextAlarm().orElse(SyncDevice.EMPTY)).nodeId;
        int soundIndex = DataModel.INSTANCE.getSoundIndex(0);
        WearableAlarmSyncModel wearableAlarmSyncModel2 = (WearableAlarmSyncModel) wearableAlarmSyncModel;
        int autoSilence = wearableAlarmSyncModel2.uriProvider.getAutoSilence();
        boolean isAlarmSyncActive = wearableAlarmSyncModel2.featureFlags.isAlarmSyncActive();
        boolean isAlarmRingingOn = wearableAlarmSyncModel2.featureFlags.isAlarmRingingOn();
        // Every value is read on the main thread before the task is queued, so the publisher works
        // from what held at this call, not from later changes.
        wearableAlarmSyncModel2.executor.execute(new PhoneConfigPublisher(wearableAlarmSyncModel2, isAlarmSyncActive, str, soundIndex, autoSilence, isAlarmRingingOn));
    }

    public final boolean isCountdownActive() {
        ThreadUtils.assertMainThread();
        WeatherManager weatherManager = (WeatherManager) this.component.weatherManager;
        NullChecks.checkNotNull(TimeUnit.SECONDS, "time unit");
        ClientFlagsFacade.isBatchingEnabled();
        weatherManager.getWeatherState().hasAnyEnabled();
        // True only when the batching flag is on and the weather state has at least one enabled
        // entry.
        return ClientFlagsFacade.isBatchingEnabled() && weatherManager.getWeatherState().hasAnyEnabled();
    }

    /** Whether expired timers vibrate, a setting of the timer model. */
    public final boolean isReminderEnabled() {
        return TimerModel.INSTANCE.getTimerVibrate();
    }

    public final boolean isProviderVisible(RingtoneType musicProvider) {
        ThreadUtils.assertMainThread();
        return ((MusicModel) this.component.musicModel).isProviderVisible(musicProvider);
    }

    public final boolean isLanguageSupported() {
        ThreadUtils.assertMainThread();
        // binarySearch needs SupportedLanguages.codes sorted in ascending order; a result of zero
        // or more means the language was found. Only the first locale of the configuration is
        // checked, so with French first, "fr" is searched and any later locales are ignored.
        return Arrays.binarySearch(SupportedLanguages.codes, this.context
                .getResources()
                .getConfiguration()
                .getLocales()
                .get(0)
                .getLanguage()) >= 0;
    }

    public final boolean isProviderReady(RingtoneType musicProvider) {
        ThreadUtils.assertMainThread();
        return ((MusicModel) this.component.musicModel).isProviderInstalled(musicProvider);
    }

    /**
     * Reads the weather manager's preload flag; isWakeupEnabled reads its runtime-update flag, and
     * isBedtimeEnabled and isWeatherEnabled both read isWeatherEnabled.
     */
    public final boolean isSleepTrackingOn() {
        ThreadUtils.assertMainThread();
        return ((WeatherManager) this.component.weatherManager).isPreloadAllowed();
    }

    public final boolean isWakeupEnabled() {
        ThreadUtils.assertMainThread();
        return ((WeatherManager) this.component.weatherManager).isRuntimeUpdateAllowed();
    }

    public final boolean isBedtimeEnabled() {
        ThreadUtils.assertMainThread();
        return ((WeatherManager) this.component.weatherManager).isWeatherEnabled();
    }

    public final boolean isAlarmEnabled(Alarm2 alarm) {
        // AlarmInsertOp code 0; the result is unboxed, so a null result would throw
        // NullPointerException here.
        return (Boolean) runSynchronously(new AlarmInsertOp(this, alarm, 0));
    }

    public final boolean isWeatherEnabled() {
        ThreadUtils.assertMainThread();
        return ((WeatherManager) this.component.weatherManager).isWeatherEnabled();
    }

    /**
     * getDisplayState is only called when the alarm has weatherBrief set, because the && stops on
     * the first false.
     */
    public final boolean isMissingPermission(Alarm2 alarm) {
        ThreadUtils.assertMainThread();
        return alarm.weatherBrief
                && getDisplayState().currentLocationFeatureState == PermissionRequirement.REQUIREMENT_MISSING_PERMISSION;
    }

    /**
     * All four must hold: promo not hidden, no music promo message, weather off, and the brief
     * promo never marked shown. markWeatherBriefPromoShown sets both that key and
     * musicPromoHidden.
     */
    public final boolean shouldShowWeatherBriefPromo() {
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus = (PromoStatus) this.component.promoStatus;
        return !promoStatus.musicPromoHidden && promoStatus.getMusicPromoMessage() == null && !isWeatherEnabled()
                && !promoStatus.preferences.getBoolean("weather_brief_promo_shown", false);
    }

    /**
     * A missing count reads as 0. Example: with a flag maximum of 3, counts 0 to 2 return true and
     * 3 returns false.
     */
    public final boolean shouldShowWeatherPromo() {
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus = (PromoStatus) this.component.promoStatus;
        return !promoStatus.musicPromoHidden && promoStatus.preferences.getInt("weather_promo_shown_count", 0) < ClientFlagsFacade.INSTANCE.getFlags().getWeatherPromoMaxCount();
    }

    /**
     * Returns the sleep controller of the app held by ClockFacade; setWakeupTime and
     * setProviderVisible use it for the bedtime settings.
     */
    public final SleepController getBedtimeController() {
        return ClockFacade.INSTANCE.app.sleepController;
    }

    /** Resets the timer, or deletes it when it was made to be deleted after use and is done. */
    public final void enableTimer(Timer2 timer, ActionSource source) {
        ThreadUtils.assertMainThread();
        TimerModel.INSTANCE.resetTimer(timer, source);
    }

    /** Resets the timer and keeps it, whatever its delete-after-use flag. */
    public final void disableTimer(Timer2 timer, ActionSource source) {
        ThreadUtils.assertMainThread();
        TimerModel.INSTANCE.updateTimer(timer.reset());
    }

    /**
     * Applies the present options in a fixed order (label, length, adjustment, remaining time,
     * state), then expiry, and stores the result only if some step produced a new timer. Each step
     * works on the result of the one before.
     */
    public final void updateTimerFields(Timer2 timer, Optional labelOpt, Optional lengthOpt, Optional adjustmentOpt, Optional remainingOpt, Optional stateOpt) {
        ThreadUtils.assertMainThread();
        TimerModel AlarmSettings = TimerModel
                .INSTANCE;
        ThreadUtils.assertMainThread();
        Timer2 Timer2 = timer;
        if (labelOpt.isPresent()) {
            String label = ClockUtils.normalizeLabel((String) labelOpt.get());
            // The label is normalized first, and an unchanged label makes no new timer.
            if (!TextUtils.equals(Timer2.label, label)) {
                // A new label sets deleteAfterUse to false, so a renamed timer is kept after it
                // ends.
                Timer2 = new Timer2(
                        Timer2.clock,
                        Timer2.id,
                        Timer2.uuid,
                        Timer2.state,
                        Timer2.bootCount,
                        Timer2.length,
                        Timer2.totalLength,
                        Timer2.startedAt,
                        Timer2.lastStartWallClockTime,
                        Timer2.lastStartTime,
                        Timer2.remainingTime,
                        label,
                        false,
                        Timer2.notificationState);
            }
        }
        if (lengthOpt.isPresent()) {
            long length = (Long) lengthOpt.get();
            // A length of 1000 ms or less is ignored, as is one equal to the current length.
            // Example: a reset timer moved from 60,000 to 120,000 gets length, total and remaining
            // time all set to 120,000; a running timer changes only its length and keeps its total
            // and remaining time.
            if (Timer2.length != length && length > 1000) {
                TimerState state = Timer2.state;
                long totalLength;
                long remaining;
                if (state == TimerState.RESET) {
                    totalLength = length;
                    remaining = totalLength;
                } else {
                    totalLength = Timer2.totalLength;
                    remaining = Timer2.remainingTime;
                }
                Timer2 = new Timer2(
                        Timer2.clock,
                        Timer2.id,
                        Timer2.uuid,
                        state,
                        Timer2.bootCount,
                        length,
                        totalLength,
                        Timer2.startedAt,
                        Timer2.lastStartWallClockTime,
                        Timer2.lastStartTime,
                        remaining,
                        Timer2.label,
                        Timer2.deleteAfterUse,
                        Timer2.notificationState);
            }
        }
        if (adjustmentOpt.isPresent()) {
            Timer2 = Timer2.adjustRemaining((Long) adjustmentOpt.get());
        }
        if (remainingOpt.isPresent()) {
            Timer2 = Timer2.setRemainingTime((Long) remainingOpt.get());
        }
        if (stateOpt.isPresent()) {
            // Ordinals 0, 1 and 3 map to start, pause and reset; any other state throws before
            // anything is stored, dropping the changes computed so far.
            switch (((TimerState) stateOpt.get()).ordinal()) {
                case 0:
                    Timer2 = Timer2.start();
                    break;
                case 1:
                    Timer2 = Timer2.pause();
                    break;
                case 3:
                    Timer2 = Timer2.reset();
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported timer state: " + stateOpt.get().toString());
            }
        }
        // Example: a timer with 5,000 ms left that is given a remaining time of 0 is expired here.
        // A timer already below zero is not expired again.
        if (timer.getRemainingTime() >= 0L && Timer2.getRemainingTime() <= 0L) {
            Timer2 = Timer2.expire();
        }
        // Compared by reference, so the store is skipped only when every step left the original
        // object in place.
        if (Timer2 != timer) {
            AlarmSettings.updateTimer(Timer2);
        }
    }

    /**
     * The attempt number is passed as a string to the provider's openMarket.
     */
    public final void setProviderIndex(RingtoneType musicProvider, int attempt) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).getProvider(musicProvider).openMarket(String.valueOf(attempt));
    }

    /**
     * Both this and setProviderData go straight to the music model's playback queue.
     */
    public final void notifyProviderChanged(PlayMusicRequest playMusicRequest) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).enqueuePlayback(playMusicRequest);
    }

    public final void setProviderData(StopRequest playbackRequest) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).stopPlayback(playbackRequest);
    }

    /**
     * No main-thread check, matching addTimerListener.
     */
    public final void removeTimerListener(AlarmSyncListener alarmSyncListener) {
        ((WearableAlarmSyncModel) this.component.wearableSyncModel).listeners
                .remove(alarmSyncListener);
    }

    public final void removeStopwatchListener(WeatherCallback cityChangedListener) {
        ThreadUtils.assertMainThread();
        ((CityManager) this.component.cityModel).listeners.remove(cityChangedListener);
    }

    public final void removeProviderState(RingtoneType musicProvider, PlaybackStatusListener2 playerEventListener) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).removeProviderListener(musicProvider, playerEventListener);
    }

    /**
     * Removes straight from the provider's statusListeners, the collection addProviderObserver
     * adds to through addStatusListener.
     */
    public final void removeProviderObserver(RingtoneType musicProvider, ProviderStatusListener playerPausedListener) {
        ThreadUtils.assertMainThread();
        ((MusicModel) this.component.musicModel).getProvider(musicProvider)
                .statusListeners.remove(playerPausedListener);
    }

    /** Stores the given state of the timer; the timer model writes it at once. */
    public final void saveAlarm(Timer2 timer) {
        ThreadUtils.assertMainThread();
        TimerModel.INSTANCE.updateTimer(timer);
    }

    public final void refreshAlarms() {
        ThreadUtils.assertMainThread();
        // Starts UnusedRingtoneCleaner with ClockFacade and this context; the task's own execute
        // decides where it runs.
        new UnusedRingtoneCleaner(ClockFacade.INSTANCE, this.context).execute();
    }

    /**
     * Only expired timers are acted on: each is reset, or deleted when it was made to be deleted
     * after use.
     */
    public final void rescheduleEnabledAlarms(ActionSource source) {
        ThreadUtils.assertMainThread();
        TimerModel.INSTANCE.resetExpiredTimers(source);
    }

    /**
     * Only raises the stored version. Example: with 3 stored, passing 2 leaves 3 and passing 5
     * stores 5.
     */
    public final void updateProviderVersion(RingtoneType musicProvider, int version) {
        ThreadUtils.assertMainThread();
        SharedPreferences sharedPreferences = ((PromoStatus) this.component.promoStatus).preferences;
        if (version > CommonUtils.getPremiumNoticeVersion(sharedPreferences, musicProvider)) {
            CommonUtils.setProviderPremiumNoticeVersion(sharedPreferences, musicProvider, version);
        }
    }

    /**
     * On the main thread the task runs at once. From any other thread it is wrapped, posted to the
     * main handler, and the caller waits on the wrapper's monitor until its finished flag is true;
     * the flag is read under that monitor, so a task that ends before the wait starts is not
     * missed. If the waiting thread is interrupted, the method returns early and the posted task
     * may still run later.
     */
    public final void runOnMainThread(Runnable runnable) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                CompletionRunnable runnableWaiter = new CompletionRunnable(runnable);
                this.getMainHandler().post(runnableWaiter);
                synchronized (runnableWaiter) {
                    while (!runnableWaiter.finished) {
                        runnableWaiter.wait(0L);
                    }
                }
            } else {
                runnable.run();
            }
        } catch (InterruptedException ignored) {
        }
    }

    /** The backup agent's name for runOnMainThread: runs the task on the main thread and waits for it. */
    public final void run(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /**
     * The provider comes from the search item, and the ShortcutType is passed on as is, unlike
     * performProviderAction, which maps it to ActionType.
     */
    public final void applyProviderResult(ShortcutType state4, SearchItem searchItem) {
        ThreadUtils.assertMainThread();
        Object musicModel = this.component.musicModel;
        RingtoneType provider = searchItem.getProvider();
        ((MusicModel) musicModel).getProvider(provider).onSearchRequest(state4, searchItem);
    }

    /**
     * apply() changes the preferences in memory at once and writes them to disk in the background.
     */
    public final void markAlarmSyncPromoShown() {
        ThreadUtils.assertMainThread();
        ((WearableAlarmSyncModel) this.component.wearableSyncModel).settings.sharedPreferences.edit().putBoolean("alarm_sync_promotion_shown", true).apply();
    }

    /**
     * Stores a bitmask of the currently available providers as the promo version, hides the promo,
     * clears the cached message, and only then notifies each observer.
     */
    public final void completeWeatherSetup() {
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus = (PromoStatus) this.component.promoStatus;
        CommonUtils.setMusicPromoVersion(promoStatus.preferences, PromoStatus.providerBitmask(promoStatus.getAvailableProviders()));
        promoStatus.musicPromoHidden = true;
        promoStatus.cachedMessage = null;
        for (BackupDataObserver backupAgent : (List<BackupDataObserver>) promoStatus.items) {
            backupAgent.notifyBackupChanged();
        }
    }

    /**
     * A music app's package arrived (PackageInstalledReceiver): once installed, a source whose
     * visibility the user never chose is stored as shown, as the music model does the first time
     * it finds the app installed, so the pickers list its page from then on.
     */
    public final void setProviderInstalled(RingtoneType musicProvider, boolean installed) {
        ThreadUtils.assertMainThread();
        // SYSTEM and calls with installed false are left alone.
        if (installed && musicProvider != RingtoneType.SYSTEM) {
            ((MusicModel) this.component.musicModel).isProviderVisible(musicProvider);
        }
    }

    /**
     * SYSTEM always throws. A usage event is logged on every call, code 8 when shown and 9 when
     * hidden. The old visibility is read before the new value is written, and the write happens
     * every time, but cleanup and listeners run only on a real change. Example: hiding a shown
     * provider logs 9, writes false, clears a bedtime sleep sound from that provider, starts
     * ProviderCleanupTask and notifies listeners; showing one that is already shown only logs 8
     * and writes.
     */
    public final void setProviderVisible(RingtoneType musicProvider, boolean visible) {
        ThreadUtils.assertMainThread();
        Object obj = this.component.musicModel;
        RingtoneType systemProvider = RingtoneType.SYSTEM;
        if (musicProvider != systemProvider) {
            MusicModel este = (MusicModel) obj;
            ClearcutEventTrackerImpl clearcutEventTrackerImpl = AppComponentLookup.entryPoint(this.context, AppGraph.class).eventTracker();
            MusicSource musicProvider2 = musicProvider.musicSource;
            Intrinsics.checkNotNullParameter(musicProvider2, "musicProvider");
            clearcutEventTrackerImpl.logMusicEvent(musicProvider2, true != visible ? 9 : 8, 0, 0, 0, 0);
            boolean isProviderVisible = este.isProviderVisible(musicProvider);
            CommonUtils.setProviderVisibility(este.preferences, musicProvider, visible);
            if (isProviderVisible != visible) {
                if (!visible) {
                    SleepController BedtimeModelImpl = getBedtimeController();
                    Bedtime bedtime = BedtimeModelImpl.getSettings();
                    Uri sleepSoundUri = bedtime.sleepSound;
                    // Only a sleep sound whose URI maps to the provider being hidden is cleared;
                    // other bedtime settings are kept by withSleepSound.
                    if (sleepSoundUri != null && RingtoneType.fromUri(sleepSoundUri) == musicProvider) {
                        BedtimeModelImpl.applySettings(bedtime.withSleepSound(null));
                    }
                    new ProviderCleanupTask(este.context, musicProvider, (AlarmModel) this.component.alarmModel).execute();
                }
                // Each availability listener (a ringtone loader) adds a group for a shown provider, or
                // drops the first group of a hidden one (the selection falling back to SYSTEM if it
                // was selected), and then delivers a copy of its groups.
                for (ProviderAvailabilityListener listener : este.musicListeners) {
                    listener.onAvailabilityChanged(musicProvider, visible);
                }
            }
        } else {
            throw new IllegalArgumentException("Cannot set the visibility of the SYSTEM provider");
        }
    }

    /**
     * Overwrites the stored premium notice version with the promo status's count for this
     * provider, unlike updateProviderVersion, which only raises it.
     */
    public final void setPromoVersion(RingtoneType musicProvider) {
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus = (PromoStatus) this.component.promoStatus;
        // Indexed by provider ordinal, so promoVersions must have one slot per RingtoneType.
        CommonUtils.setProviderPremiumNoticeVersion(promoStatus.preferences, musicProvider, promoStatus.providerCounts[musicProvider.ordinal()]);
    }

    /**
     * Setting musicPromoHidden also makes shouldShowWeatherPromo and shouldShowWeatherBriefPromo
     * return false for the rest of the process.
     */
    public final void markPrivacyPromoShown() {
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus = (PromoStatus) this.component.promoStatus;
        promoStatus.preferences.edit().putBoolean("privacy_promo_shown", true).apply();
        promoStatus.musicPromoHidden = true;
    }

    /**
     * The routines promo is marked shown in the preferences and in memory before observers are
     * notified.
     */
    public final void clearPromoFlags() {
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus = (PromoStatus) this.component.promoStatus;
        CommonUtils.setAssistantRoutinesPromoShown(promoStatus.preferences);
        promoStatus.routinesPromoHidden = true;
        for (BackupDataObserver backupAgent : (List<BackupDataObserver>) promoStatus.items) {
            backupAgent.notifyBackupChanged();
        }
    }

    /**
     * The list goes straight to the city model's setCities.
     */
    public final void setTimerItems(List list) {
        ThreadUtils.assertMainThread();
        ((CityManager) this.component.cityModel).setCities(list);
    }

    /**
     * A wakeup time equal to bedtime in both hour and minute is logged and dropped. Example: with
     * bedtime 22:30, a wakeup of 22:30 does nothing, while 22:31 starts the updater.
     */
    public final void setWakeupTime(int hour, int minute) {
        ThreadUtils.assertMainThread();
        Bedtime bedtime = this.getBedtimeController().getSettings();
        if (hour == bedtime.bedtimeHour && minute == bedtime.bedtimeMinute) {
            LOGGER.atWarning().withInjectedLogSite("com/android/deskclock/data/DataModel", "setWakeup", 1227, "DataModel.java").log("Cannot update wakeup time to be identical to bedtime: %s", bedtime);
            return;
        }
        new WakeupTimeUpdater(ClockFacade.INSTANCE, this.context, hour, minute).execute();
    }

    public final void setSleepTrackingEnabled(boolean enabled) {
        ThreadUtils.assertMainThread();
        // Starts NextAlarmLoader with the flag; nothing is changed here before it runs.
        new NextAlarmLoader(ClockFacade.INSTANCE, this.context, enabled).execute();
    }

    public final void setRingtoneSetting(AlarmDays targetDays) {
        ThreadUtils.assertMainThread();
        // The AlarmDays bit field is turned into Weekdays before being passed to the updater.
        new AlarmSoundUpdater(ClockFacade.INSTANCE, this.context, Weekdays.fromBits(targetDays.bits)).execute();
    }

    public final void markWeatherBriefPromoShown() {
        ThreadUtils.assertMainThread();
        PromoStatus promoStatus = (PromoStatus) this.component.promoStatus;
        promoStatus.preferences.edit().putBoolean("weather_brief_promo_shown", true).apply();
        promoStatus.musicPromoHidden = true;
    }

    /**
     * Assigned in the static block at the top of the class.
     */
    private static final Logger2 LOGGER;

    public final void toggleTimer(Timer2 timer) {
        ThreadUtils.assertMainThread();
        // A timer with 0 ms or less left is expired, not started. Example: 0 left expires it; 1 ms
        // left starts it.
        TimerModel.INSTANCE.updateTimer(
                (timer.getRemainingTime() <= 0L) ? timer.expire() : timer.start());
    }

    /**
     * Sync is disabled before the config is published, so the published config reflects the off
     * state. The setting is written (and its change announced to the settings' listeners) by the
     * sync settings themselves.
     */
    public final void stopTimer() {
        ThreadUtils.assertMainThread();
        ((WearableAlarmSyncModel) this.component.wearableSyncModel).featureFlags.setAlarmSyncEnabled(false);
        updateTimerNotification();
        Object wearableAlarmSyncModel = this.component.wearableSyncModel;
        ((WearableAlarmSyncModel) wearableAlarmSyncModel).executor.execute(new WearableAlarmSyncTask((WearableAlarmSyncModel) wearableAlarmSyncModel, 19));
    }

    /**
     * Sync that is already on is stopped first, so the old paired device is shut down before the
     * new one is saved. The sync setting is turned on before the device is saved, synced and the
     * phone config is published, so the published config reflects the on state.
     */
    public final void startTimer(SyncDevice pairedDevice) {
        ThreadUtils.assertMainThread();
        // When sync is already on, the phone config is published twice: once inside stopTimer with
        // sync off and once at the end with it on.
        if (((WearableAlarmSyncModel) this.component.wearableSyncModel).featureFlags.isAlarmSyncEnabled()) {
            stopTimer();
        }
        ((WearableAlarmSyncModel) this.component.wearableSyncModel).featureFlags.setAlarmSyncEnabled(true);
        ((WearableAlarmSyncModel) this.component.wearableSyncModel).savePairedDevice(pairedDevice);
        ((WearableAlarmSyncModel) this.component.wearableSyncModel).syncAll();
        updateTimerNotification();
    }

    public final int getPremiumNoticeVersion(RingtoneType musicProvider) {
        // Returns the stored version that updateProviderVersion and setPromoVersion write.
        ThreadUtils.assertMainThread();
        return ((PromoStatus) this.component.promoStatus).getPremiumNoticeVersion(musicProvider);
    }

    /**
     * Returns the alarm model's snooze minutes, passing defaultValue on to snoozeMinutes; there is
     * no main-thread check, and updateTimerNotification calls it with 0.
     */
    public final int getSoundIndex(int defaultValue) {
        return ((AlarmModel) this.component.alarmModel).snoozeMinutes(defaultValue);
    }

    public final long getElapsedTime() {
        ThreadUtils.assertMainThread();
        // Returns the alarm model's crescendo duration from its metrics provider.
        return ((AlarmModel) this.component.alarmModel).metricsProvider.getAlarmCrescendoDuration();
    }

    public final AlarmButtonAction getTimeKeeper() {
        // Returns the volume button behavior, with no main-thread check.
        return ((AlarmModel) this.component.alarmModel).metricsProvider.getVolumeButtonBehavior();
    }

    public final Alarm2 createAlarm(RecurringEventBuilder recurrence) {
        // Each AlarmInsertOp call here pairs a code with an argument of a set type: 5 with a
        // builder, 2 and 3 with an alarm, 6 with a boxed long id, 1 with a UUID. The code picks
        // what the operation does with that argument.
        return (Alarm2) runSynchronously(new AlarmInsertOp(this, recurrence, 5));
    }

    public final Alarm2 snoozeAlarm(Alarm2 alarm) {
        return (Alarm2) runSynchronously(new AlarmInsertOp(this, alarm, 2));
    }

    public final Alarm2 dismissAlarm(Alarm2 alarm) {
        return (Alarm2) runSynchronously(new AlarmInsertOp(this, alarm, 3));
    }

    public final Alarm2 getAlarmById(long id) {
        return (Alarm2) runSynchronously(new AlarmInsertOp(this, id, 6));
    }

    public final Alarm2 getAlarmByUuid(UUID uuid) {
        return (Alarm2) runSynchronously(new AlarmInsertOp(this, uuid, 1));
    }

    public final Alarm2 updateAlarm(Alarm2 alarm, AlarmInstance2 instance, Optional optional) {
        // AlarmUpdateOp code 1 takes the Optional, while handleAlarmAction uses code 3 with an
        // instance state.
        return (Alarm2) runSynchronously(new AlarmUpdateOp(this, alarm, instance, optional, 1));
    }

    public final Alarm2 handleAlarmAction(Alarm2 alarm, AlarmInstance2 instance, AlarmState3 alarmInstanceState) {
        AlarmOperationType alarmOperationType;
        // States with ordinals 4, 7 and 8 are reported to sync as snooze, dismiss and predismiss
        // before the store update; other states update without a report. Example: a state with
        // ordinal 7 records DISMISS (only while sync is on), then runs the update.
        switch (alarmInstanceState.ordinal()) {
            case 4:
                alarmOperationType = AlarmOperationType.SNOOZE;
                break;
            case 7:
                alarmOperationType = AlarmOperationType.DISMISS;
                break;
            case 8:
                alarmOperationType = AlarmOperationType.PREDISMISS;
                break;
            default:
                alarmOperationType = null;
                break;
        }
        if (alarmOperationType != null) {
            this.recordAlarmAction(alarm, alarmOperationType);
        }
        return (Alarm2) runSynchronously(new AlarmUpdateOp(this, alarm, instance, alarmInstanceState, 3));
    }

    public final Alarm2 setAlarmTime(Alarm2 alarm, int hour, int minute) {
        return (Alarm2) runSynchronously(new AlarmTimeUpdate(this, alarm, hour, minute));
    }

    public final Alarm2 snoozeAlarmFor(Alarm2 alarm, AlarmInstance2 instance, int minutes) {
        // The snooze is reported before the store update runs, so it is reported even if the
        // update then fails.
        recordAlarmAction(alarm, AlarmOperationType.SNOOZE);
        return (Alarm2) runSynchronously(new AlarmSnoozeOp(this, alarm, instance, minutes));
    }

    public final Alarm2 updateAlarmFields(Alarm2 alarm, boolean enabled, int hour, int minute, AlarmDays week, AlarmDateRange expectedTime, String label, boolean vibrate, Uri uri, String workflowName, String workflowIcon, boolean snooze, Boolean presetValue) {
        // All fields are passed unchanged to AlarmFieldsUpdate, which runs under
        // runSynchronously's thread rules.
        return (Alarm2) runSynchronously(new AlarmFieldsUpdate(this, alarm, enabled, hour, minute, week, expectedTime, label, vibrate, uri, workflowName, workflowIcon, snooze, presetValue));
    }

    public final AlarmInstance2 getTimerSettings() {
        return (AlarmInstance2) runSynchronously(new ModelQuery(this, 6));
    }

    public final AlarmInstance2 getAlarmSettings() {
        return (AlarmInstance2) runSynchronously(new ModelQuery(this, 5));
    }

    public final AlarmInstanceGroup getStopwatchState() {
        // Reads the alarm model executor's blackout field with no thread check.
        return (AlarmInstanceGroup) ((AlarmModel) this.component.alarmModel).executor.blackout;
    }

    public final PlaybackStatus getProviderSettings(RingtoneType musicProvider) {
        ThreadUtils.assertMainThread();
        // Returns the provider's current playback status.
        return ((MusicModel) this.component.musicModel).getProvider(musicProvider).playbackStatus;
    }

    public final ProviderStatus getProviderState(RingtoneType musicProvider) {
        ThreadUtils.assertMainThread();
        // Returns the same status object that the summary, description and icon methods branch on.
        return ((MusicModel) this.component.musicModel).getProvider(musicProvider).providerStatus;
    }

    public final Timer2 createTimer(UUID uuid, TimerState state, long length, String label, boolean deleteAfterUse) {
        ThreadUtils.assertMainThread();
        // createTimerAndStart calls createTimerAndUpdateRecents, which takes the same arguments.
        return TimerModel.INSTANCE
                .createTimer(uuid, state, length, label, deleteAfterUse);
    }

    public final Timer2 createTimerAndStart(UUID uuid, TimerState state, long length, String label, boolean deleteAfterUse) {
        ThreadUtils.assertMainThread();
        return TimerModel.INSTANCE
                .createTimerAndUpdateRecents(uuid, state, length, label, deleteAfterUse);
    }

    public final Timer2 getTimerById(int id) {
        ThreadUtils.assertMainThread();
        return TimerModel.INSTANCE
                .getTimerById(id);
    }

    public final Timer2 getTimerByUuid(UUID uuid) {
        ThreadUtils.assertMainThread();
        return TimerModel.INSTANCE
                .getTimerByUuid(uuid);
    }

    public final WeatherSet getDisplayState() {
        // No main-thread check; isMissingPermission reads its location feature state.
        return ((WeatherManager) this.component.weatherManager).getWeatherState();
    }

    public final City getDefaultTimerState() {
        ThreadUtils.assertMainThread();
        CityManager companion = (CityManager) this.component.cityModel;
        // Built once and kept in the city model, so later calls return the same City even if the
        // home time zone changes. It has an empty id, the home label as both name fields, no
        // location, and the time it was made.
        if (companion.homeCity == null) {
            String string = companion.context.getString(R.string.world_home_label);
            companion.homeCity = new City("", null, string, string, companion.dataSource.getHomeTimeZone(), Weather.NO_LOCATION, companion.clock.getInstant());
        }
        return companion.homeCity;
    }
}
