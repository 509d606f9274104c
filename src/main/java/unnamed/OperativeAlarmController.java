package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Tracks the operative alarm instance for the alarm activity and drives its ringtone, provider
 * listeners and the listeners registered with this controller.
 */
public final class OperativeAlarmController {

    /** Delay attached to the dismissed and snoozed states. */
    private static final long UPDATE_DELAY_MILLIS = 2500;
    public static final Logger LOGGER = new Logger("AlarmActivityViewModel");

    /** The shared application controller. */
    public final AppController alarmController;

    /** The application context. */
    public final Context context;

    /** {@code true} indicates the ringtone should be played if a ringtone is available. */
    public final boolean playsRingtone;

    public boolean active = true;

    /**
     * Views told about state, ringtone, title, interactivity and artwork changes. They are
     * iterated with for-each, so adding or removing a view from inside a callback throws
     * ConcurrentModificationException.
     */
    public final List<AlarmView> listeners = new ArrayList<>();

    /** Posts the timeout runnable. */
    private final Handler handler = new Handler();

    public boolean shouldRefresh;

    /** The current state of the operative alarm. */
    private OperativeInstance state;

    /** The latest alarm snapshot. */
    public AlarmSnapshot alarms;

    /** The ringtone state for the operative alarm. */
    public AlarmRingtoneState ringtoneState;

    /** Receives callbacks when {@link AppController} announces alarm changes. */
    private final AlarmListener alarmChangeListener;
    /** Receives callbacks when the configured music player's availability changes. */
    private final ProviderStatusListener2 providerStatusListener;
    /** Receives callbacks when the configured music player's playback state changes. */
    private final PlaybackStatusListener2 playbackListener;
    /** Receives the artwork requested for the current playback. */
    public IconCallback musicListener;

    /** Runs when the time held by the current state is reached. */
    private final Runnable timeoutRunnable;

    /**
     * @param context used to obtain the application context
     * @param playsRingtone {@code true} indicates the alarm should play the selected ringtone
     */
    public OperativeAlarmController(Context context, boolean playsRingtone) {
        // Keep the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        this.playsRingtone = playsRingtone;
        // The initial UNKNOWN state has no instance and no expiry, so the first updateFromAlarms
        // is never held back and any derived state counts as a change.
        this.state = new OperativeInstance(AlarmState.UNKNOWN, null, null);
        // Starting from EMPTY means the first non-empty ringtone state is logged, attaches
        // listeners and starts playback.
        this.ringtoneState = AlarmRingtoneState.EMPTY;
        this.alarmController = AppController.INSTANCE;

        alarmChangeListener = new OperativeAlarmListener(this);
        providerStatusListener = new ProviderStatusListener(this);
        playbackListener = new PlaybackStatusListener(this);
        timeoutRunnable = new StateRefresher(this);

        // Registered last, once every listener field is set. It stays registered until release()
        // removes it.
        alarmController.addAlarmListener(alarmChangeListener);
    }

    /**
     * Derives the operative state from the previous and the new alarm snapshot.
     *
     * @param previousSnapshot the snapshot before the change; may be {@code null}
     * @param alarmSnapshot the new alarm snapshot
     */
    final void updateFromAlarms(AlarmSnapshot previousSnapshot,
            AlarmSnapshot alarmSnapshot) {
        // The snapshot is stored even when the update is ignored below, so later reads see the
        // newest alarms.
        alarms = alarmSnapshot;

        // Ignore updates while the current state is still held.
        boolean pendingSync = state.expiresAt != null &&
                SystemClock.uptimeMillis() < state.expiresAt;
        if (pendingSync) {
            return;
        }

        // The instance that was firing in the previous snapshot.
        AlarmInstance previousFiring = null;
        if (previousSnapshot != null) {
            previousFiring = previousSnapshot.findFiringInstance();
        }

        // The previously firing instance is checked first, so a dismissal or snooze of the ringing
        // alarm is shown for the hold period even if another instance is already firing.
        if (previousFiring != null) {
            AlarmInstance currentInstance = alarmSnapshot.findInstance(previousFiring.id);

            // This alarm is now gone from the snapshot.
            if (currentInstance == null) {
                // The previous instance is kept because the new snapshot no longer has it.
                setState(new OperativeInstance(AlarmState.DISMISSED, previousFiring,
                        UPDATE_DELAY_MILLIS));
                return;

            // This alarm is now snoozed.
            } else if (currentInstance.isSnoozed()) {
                // The new snoozed instance is used so that getSnoozeMinutes reads its updated
                // time.
                setState(new OperativeInstance(AlarmState.SNOOZED, currentInstance,
                        UPDATE_DELAY_MILLIS));
                return;
            }
        }

        // An instance is firing.
        AlarmInstance firingInstance = alarmSnapshot.findFiringInstance();

        if (firingInstance != null) {
            setState(new OperativeInstance(AlarmState.FIRING, firingInstance, null));
            return;
        }

        // The first unhandled instance of the previous snapshot.
        AlarmInstance previousUnhandledInstance = null;
        if (previousSnapshot != null) {
            previousUnhandledInstance = previousSnapshot.findFirstUnhandledInstance();
        }

        if (previousUnhandledInstance != null) {
            AlarmInstance instance = alarmSnapshot.findInstance(previousUnhandledInstance.id);

            // The instance vanished or was predismissed.
            if (instance == null || instance.isPredismissed()) {
                // The previous instance is kept when the new snapshot no longer has it.
                // getStatusText for DISMISSED does not read it.
                setState(new OperativeInstance(AlarmState.DISMISSED,
                        instance != null ? instance : previousUnhandledInstance,
                        UPDATE_DELAY_MILLIS));
                return;
            }
        }

        // An unhandled instance is in its sunrise.
        AlarmInstance nextInstance = alarmSnapshot.findFirstUnhandledInstance();

        if (nextInstance != null) {
            setState(new OperativeInstance(AlarmState.SUNRISING, nextInstance, null));
            return;
        }

        // No operative alarm.
        setState(new OperativeInstance(AlarmState.NONE, null, null));
    }

    /**
     * @param instance the instance that will be in {@link AlarmState#FIRING} for {@link
     *     #getOperativeAlarm()}
     */
    private void updateRingtoneFor(AlarmInstance instance) {
        // Resolve the desired properties for the ringtone.
        Uri ringtoneUri = instance.getRingtoneUri();
        RingtoneType ringtoneType = RingtoneType.fromUri(ringtoneUri);

        // 2 when the instance vibrates, 1 otherwise.
        int vibration = instance.vibrate ? 2 : 1;
        // The current provider and playback statuses are read so the new state matches the
        // provider as it is now.
        ProviderStatus providerStatus = alarmController.getProviderStatus(ringtoneType);
        PlaybackStatus playbackStatus = alarmController.getPlaybackStatus(ringtoneType);

        // Apply the resulting ringtone state.
        applyRingtoneState(new AlarmRingtoneState(vibration, ringtoneUri, ringtoneType,
                providerStatus, playbackStatus, null));
    }

    /** @return the number of minutes remaining in the snooze period for the operative alarm */
    final int getSnoozeMinutes() {
        // Only valid while SNOOZED. Otherwise checkState throws, so callers check getStatus first,
        // as getSnoozeText does.
        Checks.checkState(getStatus() == AlarmState.SNOOZED,
                "snooze duration cannot be fetched in %s", getStatus());

        // Find the number of minutes until the operative alarm instance fires.
        Calendar alarmTime = getOperativeAlarm().getTime();
        double alarmMillis = alarmTime.getTimeInMillis();
        double currentMillis = alarmController.getCurrentTime();
        // The division is done in doubles and rounded up, so any part of a minute counts. Example:
        // alarm at 600000 ms, now 510000 ms gives 90000 / 60000 = 1.5, so 2. If the time has
        // already passed, the result is 0 or negative.
        return (int) Math.ceil((alarmMillis - currentMillis) / (60 * 1000.0));
    }

    /** The scaled sunrise background, created on first use. */
    private Drawable sunriseBackground;

    /** @return the sunrise background scaled to the display, or {@code null} if it failed to load */
    public final Drawable getSunriseBackground() {
        // The result is cached on success. On failure the field stays null, so the next call tries
        // to load again.
        if (sunriseBackground == null) {
            try {
                Resources res = context.getResources();
                Bitmap sourceBitmap = BitmapFactory.decodeResource(res, R.drawable.sunrise);
                int width = res.getDisplayMetrics().widthPixels;
                // The height is three times the display height. Example: a 1080 x 1920 display
                // gives a 1080 x 5760 target.
                int height = 3 * res.getDisplayMetrics().heightPixels;

                try {
                    Bitmap imageBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height,
                            true);
                    sunriseBackground = new BitmapDrawable(res, imageBitmap);

                    Analytics.sendEvent(UserAction.CREATED_SUNRISE_BACKGROUND, null);
                    LOGGER.debug("Successfully scaled the sunrise background; source: %s x %s; "
                            + "target: %s x %s", sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                            width, height);

                } catch (Throwable ignored) {
                    String size = String.format(Locale.US, "%s x %s", width, height);
                    Analytics.sendEvent(UserAction.FAILED_TO_SCALE_SUNRISE_BACKGROUND, size);
                    LOGGER.debug("Failed to scale the sunrise background; source: %s x %s; "
                                    + "target: %s x %s", sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(), width, height);

                    sunriseBackground = new BitmapDrawable(res, sourceBitmap);
                }
            } catch (Throwable failedToLoad) {
                Analytics.sendEvent(UserAction.FAILED_TO_LOAD_SUNRISE_BACKGROUND, null);
                LOGGER.error("Failed to load sunrise background", failedToLoad);
            }
        }

        return sunriseBackground;
    }

    /** @return the state of the operative alarm */
    public final AlarmState getStatus() {
        return state.state;
    }

    /** @return the operative alarm instance; must not be {@code null} */
    public final AlarmInstance getOperativeAlarm() {
        // Throws NullPointerException when the state has no instance: UNKNOWN or NONE.
        return Objects.requireNonNull(state.instance);
    }

    /** @return the snooze text while snoozed, otherwise an empty string */
    public final CharSequence getSnoozeText() {
        if (getStatus() == AlarmState.SNOOZED) {
            int minutes = getSnoozeMinutes();
            // The same count selects the plural form and fills the format argument.
            return context.getResources().getQuantityString(R.plurals.alarm_alert_snooze_until,
                    minutes, minutes);
        } else {
            return "";
        }
    }

    /** @return the text describing the state of the operative alarm */
    public final CharSequence getStatusText() {
        switch (getStatus()) {
            case SNOOZED:
                return context.getString(R.string.alarm_state_snoozing,
                        DisplayUtils.formatAlarmTitle(context, getOperativeAlarm(), false, false));

            case SUNRISING:
                return DisplayUtils.getAlarmLabel(context, getOperativeAlarm());

            case DISMISSED:
                return context.getString(R.string.alarm_state_dismissing);

            case FIRING:
                return context.getString(R.string.alarm_state_firing);

            case NONE:
            case UNKNOWN:
            default:
                return "";
        }
    }

    private void setState(OperativeInstance newState) {
        // Nothing to do when neither the state nor the instance changes.
        if (state.state == newState.state && state.instance == newState.instance) {
            return;
        }

        // Cancel the pending timeout.
        if (state.instance != null) {
            // The old timeout is removed before any new one is posted, so at most one is pending.
            handler.removeCallbacks(timeoutRunnable);
        }

        OperativeInstance oldState = state;
        state = newState;

        LOGGER.debug("Changed operative instance from %s to %s", oldState, newState);
        if (state.expiresAt != null) {
            handler.postAtTime(timeoutRunnable, state.expiresAt);
        }

        // Notify the controller when the sunrise starts.
        if (oldState.state != AlarmState.SUNRISING && state.state == AlarmState.SUNRISING) {
            alarmController.startSunrise();
        }

        if (oldState.state == AlarmState.FIRING) {
            // The alarm is no longer firing; clear the ringtone.
            if (state.state != AlarmState.FIRING) {
                applyRingtoneState(AlarmRingtoneState.EMPTY);

            // The firing instance changed; restart the ringtone for the new one.
            } else if (oldState.getInstanceTime() != state.getInstanceTime()) {
                // Going through EMPTY makes applyRingtoneState stop the old playback and detach
                // listeners. Because of this, the same uri is started again for the new instance.
                applyRingtoneState(AlarmRingtoneState.EMPTY);
                updateRingtoneFor(getOperativeAlarm());
            }
        } else if (state.state == AlarmState.FIRING) {
            // Start the ringtone for the newly firing alarm.
            updateRingtoneFor(getOperativeAlarm());
        }

        // Report the updated machine state to listeners watching for changes.
        for (AlarmView listener : listeners) {
            // Listeners run after the ringtone has been updated for the new state.
            listener.transitionState(oldState.state, oldState.instance, state.state,
                    state.instance);
        }

        // Pass the id of the new operative instance to the controller.
        if (state.instance != null) {
            // NONE and other states without an instance leave the previously set id in the
            // controller.
            alarmController.setOperativeInstanceId(state.instance.id);
        }
    }

    public final void applyRingtoneState(AlarmRingtoneState newState) {
        // Quick escape when there are no changes.
        AlarmRingtoneState oldState = ringtoneState;
        // Only the same object returns early. Equal but distinct states are fully processed.
        if (oldState == newState) {
            return;
        }

        // Log the fields that changed.
        ringtoneState = newState;
        StringBuilder msg = new StringBuilder(100);
        msg.append("OperativeRingtone changed {");
        // Fields are compared by reference here for logging only.
        if (oldState.generation != newState.generation) {
            msg.append(" vibration:").append(DurationFormat.formatVibration(oldState.generation));
            msg.append("->").append(DurationFormat.formatVibration(newState.generation));
        }
        if (oldState.uri != newState.uri) {
            msg.append(" uri:").append(oldState.uri).append("->").append(newState.uri);
        }
        if (oldState.ringtone != newState.ringtone) {
            msg.append(" provider:").append(oldState.ringtone);
            msg.append("->").append(newState.ringtone);
        }
        if (oldState.providerStatus != newState.providerStatus) {
            msg.append(" providerStatus:").append(oldState.providerStatus);
            msg.append("->").append(newState.providerStatus);
        }
        if (oldState.playbackStatus != newState.playbackStatus) {
            msg.append(" playbackStatus:").append(oldState.playbackStatus);
            msg.append("->").append(newState.playbackStatus);
        }
        if (oldState.artwork != newState.artwork) {
            msg.append(" drawable:").append(oldState.artwork);
            msg.append("->").append(newState.artwork);
        }
        LOGGER.debug(msg.append(" }").toString());

        // Stop the old ringtone and start the new one when the uri changes.
        if (playsRingtone && !Objects.equals(oldState.uri, ringtoneState.uri)) {
            // The old playback is stopped and the provider disconnected before the new one starts,
            // so only one ALARM playback runs.
            if (oldState.uri != null) {
                LOGGER.debug("Silencing ringtone playback for data type %s", AlarmChannel.ALARM);
                alarmController.stopRingtone(new LocalPlayback(AlarmChannel.ALARM));

                LOGGER.debug("Disconnecting from ringtone provider: %s", oldState.ringtone);
                alarmController.disconnectRingtoneProvider(oldState.ringtone, ShortcutType.FIRE);
            }

            if (ringtoneState.uri != null) {
                LOGGER.debug("Connecting to ringtone provider: %s", ringtoneState.ringtone);
                alarmController.connectRingtoneProvider(ringtoneState.ringtone, ShortcutType.FIRE);

                PlayMusicRequestBuilder builder = new PlayMusicRequestBuilder(ringtoneState.uri,
                        AlarmChannel.ALARM, ShortcutType.FIRE, EventCategory.ALARM_RINGTONE);
                // The volume takes the generation value, which is 1 or 2 from updateRingtoneFor.
                builder.volume = ringtoneState.generation;
                builder.fallbackUri = alarmController.getFallbackUri();
                builder.startPosition = alarmController.getStartPosition();
                PlayMusicRequest request = builder.build();
                LOGGER.debug("Playing ringtone with %s", request);
                alarmController.playRingtone(request);
            }
        }

        // Move the status and playback listeners to the new provider.
        if (oldState.ringtone != ringtoneState.ringtone) {
            if (oldState.ringtone != null) {
                LOGGER.debug("Removing listener for status and playback changes to %s",
                        oldState.ringtone);
                alarmController.removeProviderStatusListener(oldState.ringtone,
                        providerStatusListener);
                alarmController.removePlaybackListener(oldState.ringtone, playbackListener);
            }

            if (ringtoneState.ringtone != null) {
                LOGGER.debug("Adding listener for status and playback changes to %s",
                        ringtoneState.ringtone);
                alarmController.addProviderStatusListener(ringtoneState.ringtone,
                        providerStatusListener);
                alarmController.addPlaybackListener(ringtoneState.ringtone, playbackListener);
            }

            // Tell listeners about the new provider while firing.
            if (getStatus() == AlarmState.FIRING) {
                LOGGER.debug("Provider changed: %s to %s", oldState.ringtone, ringtoneState.ringtone);
                for (AlarmView listener : listeners) {
                    listener.setRingtone(ringtoneState.ringtone);
                }
            }
        }

        // While the provider is not ready for playback, show the provider's attribution.
        if (ringtoneState.providerStatus != null && !ringtoneState.providerStatus.isAppStateTen()
                && ringtoneState.providerStatus.isAppStateNotIdle()
                && !ringtoneState.providerStatus.isFireApiConnecting()) {

            oldState.getTitle(context);
            String title = alarmController.getAttribution(ringtoneState.ringtone);
            for (AlarmView listener : listeners) {
                oldState.isPlaying();
                listener.setInteractive(false);
                listener.setTitle(title);
            }
            return;

        // Otherwise react to playback status changes.
        } else {
            PlaybackStatus oldPlaybackStatus = oldState.playbackStatus;
            PlaybackStatus newPlaybackStatus = ringtoneState.playbackStatus;
            if (oldPlaybackStatus != newPlaybackStatus) {
                // Dropping the callback reference stops it from being held once playback status is
                // gone.
                if (newPlaybackStatus == null) {
                    musicListener = null;

                // Request the artwork for music that plays from the clock and is no advertisement.
                } else if (newPlaybackStatus.isFromClock && newPlaybackStatus.isPlaying &&
                        !newPlaybackStatus.isAdvertisement) {
                    musicListener = new ArtworkLoadListener(this);
                    String imageId = ringtoneState.playbackStatus.imageId;
                    alarmController.loadArtwork(ringtoneState.ringtone, ShortcutType.FIRE, imageId,
                            musicListener);
                }

                boolean oldPlaying = oldState.isPlaying();
                boolean newPlaying = ringtoneState.isPlaying();
                // Interactivity and title are pushed to views only while FIRING, and only when the
                // playback status object changed.
                if (getStatus() == AlarmState.FIRING && oldPlaying != newPlaying) {
                    LOGGER.debug("Music fromClock changed: %s to %s", oldPlaying, newPlaying);
                    for (AlarmView listener : listeners) {
                        listener.setInteractive(newPlaying);
                    }
                }

                CharSequence oldTitle = oldState.getTitle(context);
                CharSequence newTitle = ringtoneState.getTitle(context);
                // TextUtils.equals treats two null titles as equal.
                if (getStatus() == AlarmState.FIRING && !TextUtils.equals(oldTitle, newTitle)) {
                    LOGGER.debug("Music attribution changed: %s to %s", oldTitle, newTitle);
                    for (AlarmView listener : listeners) {
                        listener.setTitle(newTitle);
                    }
                }
            }
        }

        // Pass changed artwork to the listeners while firing.
        if (getStatus() == AlarmState.FIRING && oldState.artwork != ringtoneState.artwork) {
            LOGGER.debug("Music art changed: %s to %s", oldState.artwork, ringtoneState.artwork);
            for (AlarmView listener : listeners) {
                listener.setArtwork(ringtoneState.artwork);
            }
        }
    }

    /** Dismisses the firing alarm. */
    public final void dismiss() {
        // Only allowed while FIRING. The alarm and instance ids are read now, on the calling
        // thread, before the task runs.
        Checks.checkState(getStatus() == AlarmState.FIRING, "dismiss cannot occur in %s",
                getStatus());

        // The dismissal runs on a background thread.
        new DismissTask(this, context, getOperativeAlarm().alarmId,
                getOperativeAlarm().id).execute();
    }

    /** Snoozes the firing alarm. */
    public final void snooze() {
        Checks.checkState(getStatus() == AlarmState.FIRING, "snooze cannot occur in %s",
                getStatus());

        // Same precondition as dismiss: the ids are read now, before the task runs.
        new SnoozeTask(this, context, getOperativeAlarm().alarmId, getOperativeAlarm().id).execute();
    }

    /** Stops listening, applies any deferred instance update and clears the ringtone. */
    public final void release() {
        // Remove pending callbacks.
        handler.removeCallbacksAndMessages(null);

        // Now stop listening to new changes from the alarm controller.
        alarmController.removeAlarmListener(alarmChangeListener);
        // Called after the listener is removed, so no new alarm change can set state during
        // teardown.
        alarmController.cleanup();

        // Apply a deferred instance update if one is pending.
        AppController controller = this.alarmController;
        // The deferred update field is read and cleared without synchronization, so this must run
        // on the main thread.
        ClockUtils.enforceMainThread();
        InstanceUpdater updater = controller.dataModel.instanceUpdater;
        DeferredUpdate deferred = updater.deferredUpdate;
        if (deferred != null) {
            // The update is applied first and then cleared, so it runs once.
            updater.applyUpdate(deferred.target, deferred.update);
            updater.deferredUpdate = null;
        }

        // Disconnect from the ringtone provider and stop playback.
        applyRingtoneState(AlarmRingtoneState.EMPTY);
    }

    /** Cancels the sunrise routine. */
    public final void cancelSunrise() {
        // Only allowed while SUNRISING. Otherwise checkState throws.
        Checks.checkState(getStatus() == AlarmState.SUNRISING,
                "halting sunrise cannot occur in %s", getStatus());

        new AlarmSyncTask(this, context).execute();
    }

    /**
     * Clears the artwork callback reference from outside this class.
     */
    static void clearMusicListener(OperativeAlarmController controller) {
        controller.musicListener = null;
    }
}
