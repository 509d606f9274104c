/*
 * Turns alarm repository snapshots into one operative alarm and UI state for the alarm screen, and
 * drives that screen's ringtone and text from it. Repository events reach updateState through
 * AlarmStateListener. updateState picks the state and setOperativeInstance applies it: it arms a
 * timeout for transient states, starts or stops the ringtone through setRingtone and notifies the
 * state listeners. setRingtone moves provider observers and pushes titles to the objects held in
 * activities. Snooze, dismiss and sunrise halting run as background tasks whose repository changes
 * come back through the listener, and release must be called to unregister everything.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;
import com.google.common.util.concurrent.Futures;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public final class AlarmActivityViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Logger2 LOG = Logger2.create("com/android/deskclock/alarms/AlarmActivityViewModel");
    public final DataModel alarmRepository = DataModel.INSTANCE;
    public final Context context;
    private final Executor backgroundExecutor;
    public final boolean isNotificationBlocked;
    public final ClearcutEventTrackerImpl metricsLogger;
    /**
     * Screens that receive ringtone title and status text; each element is cast to
     * GastownAlarmActivity when iterated, so nothing else may be added.
     */
    public final List activities = new ArrayList();
    private final Clock clock;
    private final ResourceHolder alarmSettings;
    public final SharedHolder settings;
    private final StateHolder timeFormatter;
    private final AlarmTextLayout listenerRegistry;
    private final LockController lockController;
    private final BedtimeModelImpl featureController;
    /**
     * Iterated by setOperativeInstance after each change; each element is cast to
     * AlarmUiStateListener.
     */
    public final Set stateListeners;
    private final StateHolder durationFormatter;
    private final SharedPreferences preferences;
    /**
     * Main-looper handler, so timeoutRunnable runs on the UI thread at the operative instance's
     * deadline.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isActive = true;
    /** Set by the activity: whether it is stopped, and whether its window has had focus once. */
    public boolean isStopped;
    public boolean hadWindowFocus;
    private Drawable sunriseBackground;
    /**
     * Starts as UNKNOWN with no instance, which is what lets AlarmStateListener.onAlarmUpdated
     * apply the first snapshot.
     */
    public OperativeInstance2 operativeInstance = new OperativeInstance2(AlarmUiState.UNKNOWN, null, null);
    public RingtoneState ringtoneState = RingtoneState.EMPTY;
    /**
     * Volatile, so a value written on another thread is seen by allowsDismissGesture.
     */
    public volatile AlarmTouchType dismissGesture = AlarmTouchType.TAP;
    public boolean isPendingRefresh;
    /**
     * Replaced on every updateState call, even when a pending deadline makes it return without
     * changing state.
     */
    public AlarmInstanceGroup alarmStore;
    private final AlarmEventListener alarmListener = new AlarmStateListener(this);
    private final ProviderStatusListener ringtoneListener = new RingtoneStatusListener(this);
    private final PlaybackStatusListener2 ringtoneCallback = new RingtonePlaybackListener(this);
    private final Runnable timeoutRunnable = new OperativeStateTimeout(this);

    public AlarmActivityViewModel(
            Context context,
            Executor backgroundExecutor,
            ClearcutEventTrackerImpl metricsLogger,
            Clock clock,
            ResourceHolder alarmSettings,
            SharedHolder settings,
            StateHolder timeFormatter,
            AlarmTextLayout listenerRegistry,
            LockController lockController,
            BedtimeModelImpl featureController,
            Set stateListeners,
            StateHolder durationFormatter,
            SharedPreferences preferences,
            Intent intent,
            Bundle bundle) {
        // The application context is kept, so the view model holds no reference to a particular
        // activity.
        this.context = context.getApplicationContext();
        this.backgroundExecutor = backgroundExecutor;
        // A null intent, or one without the extra, gives false; when true, setRingtone starts and
        // stops playback itself.
        this.isNotificationBlocked = intent != null && intent.getBooleanExtra("com.android.deskclock.extra.NOTIFICATION_BLOCKED", false);
        this.metricsLogger = metricsLogger;
        this.clock = clock;
        this.alarmSettings = alarmSettings;
        this.settings = settings;
        this.timeFormatter = timeFormatter;
        this.listenerRegistry = listenerRegistry;
        this.lockController = lockController;
        this.featureController = featureController;
        this.stateListeners = new HashSet(stateListeners);
        this.durationFormatter = durationFormatter;
        this.preferences = preferences;
        if (bundle != null) {
            // Restores the gesture saved with the activity state; with no saved state the field
            // keeps TAP.
            this.dismissGesture = AlarmTouchType.fromId(bundle.getInt("key_gesture_state"));
        }
        // Registration that feeds snapshots and transitions to updateState; release removes
        // alarmListener from listenerRegistry.
        alarmRepository.loadAlarmWorkflows(alarmListener);
        observeSettings();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Runs DismissGestureLoader on the background executor and hands its result to the same loader
     * as a callback on that executor. It is called once from the constructor and again on each
     * change to the gesture preference.
     */
    private void observeSettings() {
        DismissGestureLoader loader = new DismissGestureLoader(this, preferences);
        Futures.addCallback(Futures.submit(loader, backgroundExecutor),
                loader, backgroundExecutor);
    }

    /**
     * Applies a new operative state only when the state or the instance differs, with the instance
     * compared by reference. The order matters. The old timeout is cancelled before the new one is
     * posted, so a stale deadline cannot fire. The ringtone is settled before listeners run, so
     * they see the new playback state. The deadline is an uptime-millis time, the same scale that
     * postAtTime and the check in updateState use.
     */
    private void setOperativeInstance(OperativeInstance2 operativeInstance) {
        OperativeInstance2 previous = this.operativeInstance;
        if (previous.state != operativeInstance.state || previous.instance != operativeInstance.instance) {
            if (previous.instance != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
            OperativeInstance2 old = this.operativeInstance;
            this.operativeInstance = operativeInstance;
            Long deadline = operativeInstance.deadline;
            if (deadline != null) {
                handler.postAtTime(timeoutRunnable, deadline);
            }
            AlarmUiState oldState = old.state;
            AlarmUiState sunrising = AlarmUiState.SUNRISING;
            // Only the edge into SUNRISING starts the grayscale override, and only when the
            // feature checker reports the feature available; release stops it.
            if (oldState != sunrising && this.operativeInstance.state == sunrising) {
                BedtimeModelImpl featureController = this.featureController;
                if (((BedtimeFeatureChecker) featureController.ringtoneProvider.get()).isAvailable(157279L)) {
                    ThreadUtils.execute(new GrayscaleOverrideTask(featureController));
                }
            }
            AlarmUiState firing = AlarmUiState.FIRING;
            OperativeInstance2 current = this.operativeInstance;
            // Leaving FIRING stops the ringtone. Going from FIRING to FIRING with a different
            // instance id clears it before applying the new one, so setRingtone sees a change even
            // when both alarms use the same sound. Entering FIRING applies the alarm's ringtone.
            if (oldState == firing) {
                if (current.state != firing) {
                    setRingtone(RingtoneState.EMPTY);
                } else if (old.getInstanceId() != this.operativeInstance.getInstanceId()) {
                    setRingtone(RingtoneState.EMPTY);
                    applyAlarmRingtone(getInstance());
                }
            } else if (current.state == firing) {
                applyAlarmRingtone(getInstance());
            }
            // Listeners get the old state and instance followed by the new ones, and only after
            // the ringtone has been updated.
            for (Object listener : this.stateListeners) {
                AlarmInstance2 instance = old.instance;
                OperativeInstance2 latest = this.operativeInstance;
                ((AlarmUiStateListener) listener).onStateChanged(oldState, instance, latest.state, latest.instance);
            }
        }
    }

    /**
     * Builds the ringtone state from the instance's URI and the provider derived from it. The type
     * is 2 for a wakeup alarm and 1 otherwise, and 1 is also the type of EMPTY. Provider and
     * playback status are the repository's current values.
     */
    private void applyAlarmRingtone(AlarmInstance2 instance) {
        Uri uri = instance.getRingtoneUri();
        RingtoneType musicProvider = RingtoneType.fromUri(uri);
        int code = true == instance.wakeup ? 2 : 1;
        DataModel dataModel = this.alarmRepository;
        ProviderStatus providerStatus = dataModel.getProviderState(musicProvider);
        PlaybackStatus status = dataModel.getProviderSettings(musicProvider);
        setRingtone(new RingtoneState(code, uri, musicProvider, providerStatus, status));
    }

    /**
     * Lazily decodes the default background and scales it to the screen width by three screen
     * heights, then caches it. For example, a 1080×2400 display gives a 1080×7200 bitmap. Each
     * outcome logs a TimerBounds metrics record with its own mode values.
     */
    public final Drawable getSunriseBackground() {
        if (sunriseBackground == null) {
            TimerBounds timerBounds;
            try {
                Resources resources = context.getResources();
                Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.alarm_background_default);
                int widthPixels = resources.getDisplayMetrics().widthPixels;
                int height = resources.getDisplayMetrics().heightPixels * 3;
                try {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthPixels, height, true);
                    sunriseBackground = new BitmapDrawable(resources, scaledBitmap);
                    ClearcutEventTrackerImpl metricsLogger = this.metricsLogger;
                    MessageBuilder<TimerBounds> builder = TimerBounds.DEFAULT_INSTANCE.toBuilder();
                    builder.editInstance();
                    builder.editInstance().left = CommonUtils.resolveModeFirst(3);
                    timerBounds = builder.build();
                    metricsLogger.logAlarmDetails(timerBounds);
                    bitmap.getWidth();
                    bitmap.getHeight();
                } catch (Throwable e) {
                    // Scaling failed: fall back to the unscaled bitmap
                    ClearcutEventTrackerImpl metricsLogger = this.metricsLogger;
                    MessageBuilder<TimerBounds> builder = TimerBounds.DEFAULT_INSTANCE.toBuilder();
                    builder.editInstance();
                    builder.editInstance().left = CommonUtils.resolveModeFirst(4);
                    builder.editInstance();
                    builder.editInstance().top = CommonUtils.resolveModeFourth(4);
                    builder.editInstance();
                    builder.editInstance().right = widthPixels;
                    builder.editInstance();
                    builder.editInstance().bottom = height;
                    timerBounds = builder.build();
                    metricsLogger.logAlarmDetails(timerBounds);
                    bitmap.getWidth();
                    bitmap.getHeight();

                    sunriseBackground = new BitmapDrawable(resources, bitmap);
                }
            } catch (Throwable e) {
                // Reached when loading fails outside the scaling step or the fallback itself
                // throws; the error is logged and the field stays null, so the next call tries
                // again.
                ClearcutEventTrackerImpl metricsLogger = this.metricsLogger;
                MessageBuilder<TimerBounds> builder = TimerBounds.DEFAULT_INSTANCE.toBuilder();
                builder.editInstance();
                builder.editInstance().left = CommonUtils.resolveModeFirst(4);
                builder.editInstance();
                builder.editInstance().top = CommonUtils.resolveModeFourth(3);
                metricsLogger.logAlarmDetails(builder.build());
                LogHelper.logWithCause(LOG.atSevere(), "Failed to load sunrise background",
                        "com/android/deskclock/alarms/AlarmActivityViewModel", "getSunriseBackgroundDrawable", '\u01c1', "AlarmActivityViewModel.java", e);
            }
        }
        return sunriseBackground;
    }

    /**
     * True while touch exploration is on: swipes can't be made then, so the screen shows its
     * snooze and dismiss buttons and turns its swipe transitions off.
     */
    public final boolean isCompactLayout() {
        // A missing accessibility service counts as touch exploration being off.
        android.view.accessibility.AccessibilityManager accessibilityManager =
                context.getSystemService(android.view.accessibility.AccessibilityManager.class);
        return accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
    }

    public final AlarmUiState getState() {
        return this.operativeInstance.state;
    }

    public final AlarmInstance2 getInstance() {
        // Throws when there is no instance, as in UNKNOWN and NONE, so callers must check the
        // state first.
        return Objects.requireNonNull(this.operativeInstance.instance);
    }

    /**
     * In SNOOZED, gives the minutes until the snoozed instance's time, rounded up. For example, 90
     * s left gives 1.5, which becomes 2 and is formatted with the plural string. A time already
     * passed by less than a minute gives 0. Any other state gives an empty string.
     */
    public final CharSequence getSnoozeText() {
        CharSequence snoozeText;
        AlarmUiState state = getState();
        AlarmUiState snoozed = AlarmUiState.SNOOZED;
        if (state == snoozed) {
            Checks.checkState(getState() == snoozed, "snooze duration cannot be fetched in %s", getState());
            double timeSec = ((double) getInstance().getCalendar().getTimeInMillis() - clock.now().toEpochMilli()) / 60000.0;
            int i = (int) Math.ceil(timeSec);
            snoozeText = this.context.getResources().getQuantityString(R.plurals.snoozed_alarm_duration, i, Integer.valueOf(i));
        } else {
            snoozeText = "";
        }
        return snoozeText;
    }

    /** The alarm's time of day, shown under the status text while it fires. */
    public final CharSequence getTimeText() {
        return this.timeFormatter.formatEventTime(getInstance(), false, false);
    }

    public final CharSequence getStatusText() {
        // Chosen by the ordinal of the current AlarmUiState
        switch (getState().ordinal()) {
            case 1:
                // Case 1 shows the missed-alarm title with the alarm's time, case 2 the alarm's
                // title or a default, and cases 3 and 4 fixed strings.
                String eventTime = this.timeFormatter.formatEventTime(getInstance(), false, false);
                return this.context.getString(R.string.missed_alarm_title, eventTime);
            case 2:
                return StateHolder.getTitleOrDefault(this.context, getInstance());
            case 3:
                return this.context.getString(2132017548);
            case 4:
                return this.context.getString(2132017544);
            default:
                return "";
        }
    }

    /**
     * Tear-down for the view model. Removing all handler callbacks also cancels any pending
     * timeout. A pending lock-controller alarm is flushed: with the reason "user is locked" while
     * the user is locked, otherwise with the holder's primary value, and the pending field is then
     * cleared. Setting EMPTY last stops playback and detaches the provider observers.
     */
    public final void release() {
        this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        this.handler.removeCallbacksAndMessages(null);
        this.listenerRegistry.removeListener(this.alarmListener);
        BedtimeModelImpl featureController = this.featureController;
        if (((BedtimeFeatureChecker) featureController.ringtoneProvider.get()).isAvailable(157279L)) {
            Runnable trigger = new GrayscaleOverrideStopTask(featureController);
            ThreadUtils.execute(trigger);
        }
        LockController lockController = this.lockController;
        if (lockController.pending != null) {
            if (!lockController.userManager.isUserUnlocked()) {
                lockController.handleAlarm(lockController.pending, "user is locked");
            } else {
                ResourceHolder holder = lockController.pending;
                lockController.handleAlarm(holder, (String) holder.primary);
            }
            lockController.pending = null;
        }
        setRingtone(RingtoneState.EMPTY);
    }

    /**
     * Requires FIRING. The ids are captured now, so the task acts on the instance shown when the
     * user acted even if the state changes before it runs.
     */
    public final void dismiss(boolean fromNotification, NotificationActionType source) {
        Checks.checkState(getState() == AlarmUiState.FIRING, "dismiss cannot occur in %s", getState());
        long alarmId = getInstance().alarmId;
        long instanceId = getInstance().instanceId;
        new DismissFiringAlarmTask(this, this.context, alarmId, instanceId, fromNotification, source).execute();
    }

    public final void haltSunrise() {
        // Requires SUNRISING.
        Checks.checkState(getState() == AlarmUiState.SUNRISING, "halting sunrise cannot occur in %s", getState());
        new ClearHistoryTask(this, this.context).execute();
    }

    /**
     * Chooses the next operative state in a fixed order of precedence. While a transient deadline
     * has not passed, only the snapshot is stored. First, if the first sorted instance of the
     * previous group has vanished, the state is DISMISSED, or SNOOZED if that instance is now
     * snoozed. Next, a first sorted instance in the current group means FIRING. Next, a previous
     * latest instance that vanished or is predismissed means DISMISSED. Next, a current latest
     * instance means SUNRISING. Otherwise the state is WEATHER or NONE. For example, instance 7
     * firing before and absent now gives DISMISSED with instance 7, and updates are ignored until
     * its deadline.
     */
    public final void updateState(AlarmInstanceGroup previous, AlarmInstanceGroup current) {
        this.alarmStore = current;
        Long deadline = this.operativeInstance.deadline;
        if (deadline != null && SystemClock.uptimeMillis() < deadline) {
            return;
        }
        AlarmInstance2 previousFirst;
        // A null previous group (the first snapshot) skips both vanish checks and the weather
        // check.
        if (previous == null) {
            previousFirst = null;
        } else {
            previousFirst = previous.findFirstSortedInstance();
        }
        if (previousFirst != null) {
            AlarmInstance2 latest = current.findInstanceById(previousFirst.instanceId);
            if (latest == null) {
                // DISMISSED and SNOOZED carry a deadline (2500); FIRING, SUNRISING, WEATHER and
                // NONE carry none, so they never time out.
                setOperativeInstance(new OperativeInstance2(AlarmUiState.DISMISSED, previousFirst, 2500L));
                return;
            } else if (latest.isSnoozed()) {
                setOperativeInstance(new OperativeInstance2(AlarmUiState.SNOOZED, latest, 2500L));
                return;
            }
        }
        AlarmInstance2 firingInstance = current.findFirstSortedInstance();
        if (firingInstance != null) {
            setOperativeInstance(new OperativeInstance2(AlarmUiState.FIRING, firingInstance, null));
            return;
        }
        AlarmInstance2 previousLatest;
        if (previous == null) {
            previousLatest = null;
        } else {
            previousLatest = previous.findLatestInstance();
        }
        if (previousLatest != null) {
            AlarmInstance2 latestMatch = current.findInstanceById(previousLatest.instanceId);
            if (latestMatch == null) {
                setOperativeInstance(new OperativeInstance2(AlarmUiState.DISMISSED, previousLatest, 2500L));
                return;
            }
            if (latestMatch.isPredismissed()) {
                setOperativeInstance(new OperativeInstance2(AlarmUiState.DISMISSED, latestMatch, 2500L));
                return;
            }
        }
        AlarmInstance2 sunrise = current.findLatestInstance();
        if (sunrise != null) {
            setOperativeInstance(new OperativeInstance2(AlarmUiState.SUNRISING, sunrise, null));
        } else {
            Alarm2 alarm;
            if (previous == null) {
                alarm = null;
            } else {
                AlarmInstance2 instance = this.operativeInstance.instance;
                // -1 is looked up when there is no operative instance.
                alarm = previous.findAlarmById(instance == null ? -1L : instance.alarmId);
            }
            // WEATHER follows a dismissal only if the alarm has a weather brief and sleep tracking
            // is on; it keeps the dismissed instance.
            if (this.operativeInstance.state == AlarmUiState.DISMISSED && alarm != null && alarm.weatherBrief && this.alarmRepository.isSleepTrackingOn()) {
                setOperativeInstance(new OperativeInstance2(AlarmUiState.WEATHER, this.operativeInstance.instance, null));
            } else {
                setOperativeInstance(new OperativeInstance2(AlarmUiState.NONE, null, null));
            }
        }
    }

    /**
     * Compares states by reference, so passing the current object does nothing, while an equal but
     * distinct object is treated as a change.
     */
    public final void setRingtone(RingtoneState ringtone) {
        RingtoneState previous = this.ringtoneState;
        if (previous != ringtone) {
            this.ringtoneState = ringtone;

            int previousType = previous.type;
            int type = ringtone.type;
            if (previousType != type) {
                String typeName = java.util.Objects.toString(ClockHelpers.alarmSoundTypeName(previousType));
                String newTypeName = java.util.Objects.toString(ClockHelpers.alarmSoundTypeName(type));
            }

            Uri previousUri = previous.uri;
            Uri newUri = ringtone.uri;
            if (previousUri != newUri) {
                String previousUriString = java.util.Objects.toString(previousUri);
                String newUriString = java.util.Objects.toString(newUri);
            }

            RingtoneType previousRingtone = previous.ringtone;
            RingtoneType newRingtone = ringtone.ringtone;
            if (previousRingtone != newRingtone) {
                String newRingtoneString = java.util.Objects.toString(previousRingtone);
                String newRingtoneString1 = java.util.Objects.toString(newRingtone);
            }

            ProviderStatus previousDetails = previous.details;
            ProviderStatus newDetails = ringtone.details;
            if (previousDetails != newDetails) {
                String previousDetailsString = java.util.Objects.toString(previousDetails);
                String newDetailsString = java.util.Objects.toString(newDetails);
            }

            PlaybackStatus previousInfo = previous.info;
            PlaybackStatus newInfo = ringtone.info;
            if (previousInfo != newInfo) {
                String infoPreviousString = java.util.Objects.toString(previousInfo);
                String infoNewString = java.util.Objects.toString(newInfo);
            }

            // With notifications blocked, the view model plays the sound itself, but only when the
            // URI changed. It first stops the alarm category and updates the old provider, then
            // updates the new provider and sends a play request.
            if (this.isNotificationBlocked && !Objects.equals(previousUri, this.ringtoneState.uri)) {
                if (previousUri != null) {
                    DataModel dataModel = this.alarmRepository;
                    AudioCategory browse = AudioCategory.ALARM;
                    ShortcutType fire = ShortcutType.FIRE;
                    dataModel.setProviderData(new StopRequest(browse));
                    dataModel.updateProviderNow(previousRingtone, fire);
                }

                RingtoneState current = this.ringtoneState;
                if (current.uri != null) {
                    RingtoneType currentMusic = current.ringtone;
                    DataModel dataModel = this.alarmRepository;
                    ShortcutType fire = ShortcutType.FIRE;
                    dataModel.updateProviderItem(currentMusic, fire);
                    Uri currentUri = this.ringtoneState.uri;
                    AudioCategory browse = AudioCategory.ALARM;
                    EventCategory category = EventCategory.ALARM_RINGTONE;
                    if (currentUri == null) {
                        throw new IllegalArgumentException("uri may not be null");
                    }
                    int currentType = this.ringtoneState.type;
                    Uri defaultUri = RingtoneUtils.getDefaultRingtoneUri(this.context);
                    PlayMusicRequestBuilder builder = new PlayMusicRequestBuilder(currentUri, browse, ActionType.values()[fire.ordinal()], category);
                    // Behaviour 3 also plays the haptic channel (as a preview with haptics does); the
                    // alarm crescendo applies, and the default ringtone is the fallback.
                    builder.vibrate = true;
                    builder.crescendoMs = dataModel.getElapsedTime();
                    builder.fallbackUri = defaultUri;
                    PlayMusicRequest request = builder.build();
                    dataModel.notifyProviderChanged(request);
                }
            }
            // When the provider changes, the status observer and playback callback move from the
            // old provider to the new one, so only the current provider's updates arrive.
            if (previousRingtone != this.ringtoneState.ringtone) {
                if (previousRingtone != null) {
                    DataModel dataModel = this.alarmRepository;
                    dataModel.removeProviderObserver(previousRingtone, ringtoneListener);
                    dataModel.removeProviderState(previousRingtone, ringtoneCallback);
                }
                RingtoneType currentRingtone = this.ringtoneState.ringtone;
                if (currentRingtone != null) {
                    DataModel dataModel = this.alarmRepository;
                    dataModel.addProviderObserver(currentRingtone, ringtoneListener);
                    dataModel.setProviderState(this.ringtoneState.ringtone, ringtoneCallback);
                }
                if (getState() == AlarmUiState.FIRING) {
                    RingtoneType ringtoneForFiring = this.ringtoneState.ringtone;
                    for (Object activity : this.activities) {
                        GastownAlarmActivity activity2 = (GastownAlarmActivity) activity;
                        RingtoneType ringtone2 = this.ringtoneState.ringtone;
                        if (ringtone2 != null) {
                            int nameResId = ringtone2.labelResId;
                            String ringtoneName = activity2.getString(nameResId);
                        }
                    }
                }
            }
            RingtoneState currentState = this.ringtoneState;
            ProviderStatus currentDetails = currentState.details;
            // If the current provider's status is known, offline and not connecting, every screen
            // shows the repository's description for that provider, with no second line.
            if (currentDetails != null && !currentDetails.isOnline() && currentDetails.isKnown() && !currentDetails.isFireConnecting()) {
                CharSequence title = previous.getTitle(this.context);
                CharSequence summary = previous.getSummary();
                String description = this.alarmRepository.getWeatherStatusDescription(this.ringtoneState.ringtone);
                for (Object object : this.activities) {
                    GastownAlarmActivity activity = (GastownAlarmActivity) object;
                    previous.isSilent();
                    CharSequence text = null;

                    activity.setAlarmText(description, text);
                }
            } else if (previousInfo != currentState.info) {
                boolean previousSilent = previous.isSilent();
                boolean currentSilent = this.ringtoneState.isSilent();
                AlarmUiState state = getState();
                AlarmUiState firing = AlarmUiState.FIRING;
                if (state == firing && previousSilent != currentSilent) {
                    for (Object object2 : this.activities) {
                        GastownAlarmActivity activity3 = (GastownAlarmActivity) object2;
                    }
                }
                Context context = this.context;
                String previousTitle = previous.getTitle(context);
                String previousSummary = previous.getSummary();
                String title = this.ringtoneState.getTitle(context);
                String summary = this.ringtoneState.getSummary();
                if (getState() == firing) {
                    if (!TextUtils.equals(previousTitle, title) || !TextUtils.equals(previousSummary, summary)) {
                        for (Object object3 : this.activities) {
                            GastownAlarmActivity activity4 = (GastownAlarmActivity) object3;
                            activity4.setAlarmText(title, summary);
                        }
                    }
                }
            }
        }
    }

    public final void snooze(boolean fromNotification, NotificationActionType source) {
        // Requires FIRING; the ids are captured on the calling thread, as in dismiss.
        Checks.checkState(getState() == AlarmUiState.FIRING, "snooze cannot occur in %s", getState());
        long alarmId = getInstance().alarmId;
        long instanceId = getInstance().instanceId;
        new SnoozeFiringAlarmTask(this, this.context, alarmId, instanceId, fromNotification, source).execute();
    }

    public final boolean allowsDismissGesture() {
        // A tap is always allowed; other gestures on a large screen (the secondary form factor).
        return this.alarmSettings.isSecondaryFormFactor() || this.dismissGesture == AlarmTouchType.TAP;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the gesture key triggers a reload; Objects.equals also handles a null key.
        if (Objects.equals(key, "alarm_firing_dismiss_gesture")) {
            observeSettings();
        }
    }
}
