/*
 * Holds the provider and playback status for one music provider type, turns that status into
 * user-facing text and icons, and drives a queue of CONNECT, PLAY, STOP and DISCONNECT requests.
 * Callers enqueue requests through connect, disconnect or the queue. Subclasses carry them out
 * through the abstract hooks and report back by calling updateProviderStatus and
 * updatePlaybackStatus. Those two methods are where a waiting request is completed, failed or
 * reset, and where listeners are notified. Each update method throws on a reentrant call, so
 * listeners and callbacks must not synchronously start another update of the same kind.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.UserManager;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import com.android.deskclock.HandleGoogleApiCalls;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subclasses supply the provider-specific work through the abstract hooks, and through mergeStatus
 * they decide how a reported status combines with the current one.
 */
public abstract class MusicDelegate extends AlarmManagerBase {

    /**
     * Logger for model actions.
     */
    private final Logger[] loggers = new Logger[ActionType.values().length + 1];

    /**
     * List of objects listening for changes to {@link #providerStatus}.
     */
    public final List<ProviderStatusListener> statusListeners = new CopyOnWriteArrayList<>();

    /**
     * List of objects listening for changes to {@link #playbackStatus}.
     */
    public final List<PlaybackStatusListener> playbackListeners = new CopyOnWriteArrayList<>();

    /**
     * Used for string lookups, the package manager lookup of the provider package and starting the
     * market activity.
     */
    public final Context context;

    /**
     * Supplies the package name, label resource, event category and logger tag prefix for
     * everything this delegate does.
     */
    public final RingtoneType type;

    /**
     * The user's current status regarding this music type.
     */
    public ProviderStatus providerStatus;

    /**
     * Created by the first getModels call and reused afterwards.
     */
    private List<ItemProvider> models;


    /**
     * The current status of this music type's playback.
     */
    public PlaybackStatus playbackStatus;

    /**
     * Queue that processes commands for this music model instance.
     */
    public final PlaybackQueue requestQueue = new PlaybackQueue(this);

    final UserManager userManager;

    /**
     * {@code true} when the provider status is being written.
     */
    private boolean providerUpdating = false;

    /**
     * {@code true} when the playback status is being written.
     */
    private boolean playbackUpdating = false;

    /**
     * Stores the initial provider status as given; playbackStatus starts null and models starts
     * unset.
     */
    public MusicDelegate(AppComponents appComponents, Context context, RingtoneType type, ProviderStatus providerStatus) {
        super(appComponents);
        this.context = context;
        this.userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        this.type = type;
        this.providerStatus = providerStatus;
    }


    /**
     * Adds an object to the list to notify on changes to {@link #providerStatus}.
     *
     * @param listener receives notifications when {@code providerStatus} changes
     */
    final void addStatusListener(ProviderStatusListener listener) {
        // Duplicates are not filtered, so a listener added twice is notified twice for each
        // change.
        statusListeners.add(listener);
    }


    /**
     * Looks up the package named by the ringtone type, with no extra flags, and reads its version
     * through PackageInfoCompat.getLongVersionCode. A result of 0 therefore means the lookup failed.
     */
    static long getVersionCode(Context context, RingtoneType type) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(type.getPackageName(context), 0);
            return PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            // If it isn't found, just return 0 (uninstalled)
        }
        return 0;
    }

    /**
     * Returns a localized string describing the current status.
     **/
    public String getStatusText() {
        // Predicates are tested in a fixed order and the first that holds wins, so a status that
        // is both uninstalled and offline reports uninstalled. Unlike getStatusIcon and
        // getStatusSummary, there is no unreachable or no-network branch here.
        if (providerStatus.isUninstalled()) {
            return context.getString(R.string.music_status_app_uninstalled);
        } else if (providerStatus.isUnusableVersion()) {
            return context.getString(R.string.music_status_version_outdated);
        } else if (providerStatus.isNotLoggedIn()) {
            return context.getString(R.string.music_status_account_anonymous);
        } else if (providerStatus.isUnauthorized()) {
            return context.getString(R.string.music_status_account_unauthorized);
        } else if (providerStatus.requiresPremium()) {
            return context.getString(R.string.music_action_upgrade);
        } else if (providerStatus.isOffline()) {
            // The provider type's label is inserted into the connection-failed message.
            String musicType = context.getString(type.labelResId);
            return context.getString(R.string.music_connect_failed_check_connection, musicType);
        } else {
            // Reached when none of the listed conditions hold, so these status methods are meant
            // only for a status that reports one of them.
            throw new IllegalStateException("Unexpected status: " + providerStatus);
        }
    }

    /**
     * Returns the drawable resource ID of the icon for the current status.
     **/
    public int getStatusIcon() {
        // Unreachable and no-network share the offline icon and are checked before the account
        // checks, so a logged-out user with no network sees the offline icon. Not-logged-in and
        // premium-required reuse the same account icon.
        if (providerStatus.isUninstalled()) {
            return R.drawable.music_status_error_outline_24dp;
        } else if (providerStatus.isUnusableVersion()) {
            return R.drawable.music_status_update_24dp;
        } else if (providerStatus.isUnreachable() || providerStatus.hasNoNetwork()) {
            return R.drawable.music_status_offline_outline_24dp;
        } else if (providerStatus.isNotLoggedIn()) {
            return R.drawable.music_status_account_circle_24dp;
        } else if (providerStatus.isUnauthorized()) {
            return R.drawable.music_status_expiry_24dp;
        } else if (providerStatus.requiresPremium()) {
            return R.drawable.music_status_account_circle_24dp;
        } else if (providerStatus.isOffline()) {
            return R.drawable.music_status_error_24dp;
        } else {
            throw new IllegalStateException("Unexpected status: " + providerStatus);
        }
    }

    /**
     * Returns a localized string describing the extra information (if necessary) regarding the current status.
     **/
    public String getStatusSummary() {
        // The label is looked up once up front, even for branches whose strings do not use it.
        String musicProviderClockName = context.getString(type.labelResId);
        if (providerStatus.isUninstalled()) {
            return context.getString(R.string.music_status_app_uninstalled_summary, musicProviderClockName);
        } else if (providerStatus.isUnusableVersion()) {
            return context.getString(R.string.music_status_version_outdated_summary, musicProviderClockName);
        } else if (providerStatus.isUnreachable() || providerStatus.hasNoNetwork()) {
            return context.getString(R.string.music_status_offline_summary, musicProviderClockName);
        } else if (providerStatus.isNotLoggedIn()) {
            return context.getString(R.string.music_status_account_anonymous_summary, musicProviderClockName);
        } else if (providerStatus.isUnauthorized()) {
            return context.getString(R.string.music_status_account_unauthorized_summary, musicProviderClockName);
        } else if (providerStatus.requiresPremium()) {
            return context.getString(R.string.music_status_upgrade_description);
        } else if (providerStatus.isOffline()) {
            return context.getString(R.string.music_status_connect_failed_summary);
        } else {
            throw new IllegalStateException("Unexpected status: " + providerStatus);
        }
    }

    /**
     * Returns a localized title for the current status.
     **/
    public String getStatusTitle() {
        // Same branch order as getStatusText, again with no unreachable or no-network branch.
        String musicProviderClockName = context.getString(type.labelResId);
        if (providerStatus.isUninstalled()) {
            return context.getString(R.string.music_action_install_provider_title, musicProviderClockName);
        } else if (providerStatus.isUnusableVersion()) {
            return context.getString(R.string.music_action_upgrade_provider_title, musicProviderClockName);
        } else if (providerStatus.isNotLoggedIn()) {
            return context.getString(R.string.music_action_create_account_title, musicProviderClockName);
        } else if (providerStatus.isUnauthorized()) {
            return context.getString(R.string.music_action_update_credentials_title, musicProviderClockName);
        } else if (providerStatus.requiresPremium()) {
            return context.getString(R.string.music_action_upgrade_title);
        } else if (providerStatus.isOffline()) {
            return context.getString(R.string.music_action_connect_failed_title);
        } else {
            throw new IllegalStateException("Unexpected status: " + providerStatus);
        }
    }

    /**
     * @return a logger which uses the {@link RingtoneType music provider} name in its tag.
     **/
    final Logger getLogger() {
        // Slot 0 is reserved for the logger with no mode; its tag is the type followed by
        // MusicModel.
        if (loggers[0] == null) {
            loggers[0] = new Logger(type + "MusicModel");
        }
        return loggers[0];
    }

    /**
     * @return a logger which uses the {@link RingtoneType music provider} name in its tag
     **/
    public final Logger getLoggerFor(ActionType mode) {
        // A null mode falls back to the shared logger in slot 0 instead of indexing the array.
        if (mode == null) {
            return getLogger();
        }
        // The offset keeps slot 0 free. For example, the ActionType with ordinal 0 uses slot 1 and
        // the last constant uses the final slot, which is why the array is one longer than the
        // enum.
        int index = mode.ordinal() + 1;
        if (loggers[index] == null) {
            loggers[index] = new Logger(type + "MusicModel/" + mode);
        }
        return loggers[index];
    }

    final List<ItemProvider> getModels() {
        if (models == null) {
            // An immutable one-element list holding an OpenAppAction built from the type's
            // category and label. The same instance is returned on every later call.
            models = Collections.singletonList(new OpenAppAction(type.eventCategory, type.labelResId));
        }
        return models;
    }

    /**
     * Called when the user has selected an action that either causes the music app to be installed or upgraded.
     *
     * @return {@code true} if some action was performed
     */
    public boolean installOrUpgrade() {
        // Only the uninstalled and unusable-version statuses are handled and any other status
        // throws, so this method never returns false.
        if (providerStatus.isUninstalled()) {
            openMarket("Music App Install");
            return true;
        } else if (providerStatus.isUnusableVersion()) {
            openMarket("Music App Upgrade");
            return true;
        } else {
            throw new IllegalStateException("Unexpected status: " + providerStatus);
        }
    }

    /**
     * Opens the market page of the music app.
     *
     * @param reason specifies why the market page is opened, used for logging
     */
    final void openMarket(String reason) {
        Uri apk = new Uri.Builder()
                .scheme("market")
                .authority("details")
                .appendQueryParameter("id", type.getPackageName(context))
                .appendQueryParameter("allow_update", "true")
                .appendQueryParameter("referrer", "com.google.android.deskclock")
                .build();

        // setPackage limits intent resolution to that one package; the overlay and callerId extras
        // travel with the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(apk)
                .setPackage("com.android.vending")
                .putExtra("overlay", true)
                .putExtra("callerId", "com.google.android.deskclock");
        intent = HandleGoogleApiCalls.createLaunchIntent(context, intent);

        context.startActivity(intent);
        // The reason becomes the event label, for example Music App Install or Music App Upgrade
        // when called from installOrUpgrade.
        logEvent(UserAction.OPEN_MARKET_PAGE, reason);
        // Runs as soon as startActivity returns; the base implementation does nothing.
        onUpdated();
    }

    /**
     * Returns true while the current request is a PLAY or STOP, and false when there is no current
     * request or it is a CONNECT or DISCONNECT.
     */
    final boolean isPlaybackRequested() {
        boolean playbackRequested = false;

        PlaybackQueue queue = requestQueue;

        PlaybackRequest playbackRequest = queue.currentRequest;
        if (playbackRequest != null) {
            PlaybackCommand playbackCommand = playbackRequest.command;
            if (playbackCommand == PlaybackCommand.STOP) {
                playbackRequested = true;
            } else if (requestQueue.currentRequest.command == PlaybackCommand.PLAY) {
                playbackRequested = true;
            }
        }

        return playbackRequested;
    }

    /**
     * Connect and disconnect requests carry no uri, callback, play request or stop request, so
     * they end by resetting the queue rather than through a PlaybackUriListener.
     */
    public void connect(ActionType mode) {
        PlaybackRequest playbackRequest = new PlaybackRequest(PlaybackCommand.CONNECT, mode);
        requestQueue.enqueue(playbackRequest);
    }

    public void disconnect(ActionType mode) {
        PlaybackRequest playbackRequest = new PlaybackRequest(PlaybackCommand.DISCONNECT, mode);
        requestQueue.enqueue(playbackRequest);
    }

    /**
     * Stops the playback that the given request refers to.
     *
     * @param stopRequest the stop request being processed
     */
    public abstract void onStop(final StopRequest stopRequest);

      public abstract void onPlaySource(String src, final SectionListener categoryId, final  AudioCategory category);

    /**
     * Starts connecting the given API; its state has already been set to connecting.
     */
    public abstract void onConnected(ActionType providerType);

    /**
     * Disconnects the given API.
     */
    public abstract void onDisconnected(ActionType providerType);

    public abstract void onError(String error);

    public abstract void onConnectResult(ActionType videoProvider, MusicEntry model);

    /**
     * A sound chosen from the picker's browse or search results (items of the picker's sections):
     * the connect result of the same action, in a section of the item's sound category (a wakeup
     * sound plays as an alarm).
     */
    public final void onSearchRequest(ShortcutType shortcut, SearchItem item) {
        final RingtoneDataType dataType = item.section.dataType;
        final AudioCategory category = dataType == RingtoneDataType.WAKEUP ? AudioCategory.ALARM : AudioCategory.valueOf(dataType.name());
        onConnectResult(ActionType.valueOf(shortcut.name()), new MusicEntry(new MusicSection(item.section.provider, category, item.section.title, 1), item.uri, item.title, item.subtitle, item.caption, null));
    }

    /**
     * Starts playback for the given request.
     */
    public abstract void playItem(PlayMusicRequest playMusicRequest);

    public abstract void onPlayRequest(ActionType videoProvider, String uri, final  ImageLoadCallback callback);

    public abstract void onPlayUri(final  SectionListener sectionId, final  AudioCategory category, final  Uri uri);


    /**
     * Combines the current status with a new one into the status to keep.
     */
    public abstract ProviderStatus mergeStatus(ProviderStatus currStatus, ProviderStatus newStatus);


    /**
     * Logs an event for the given API.
     *
     * @param mode        the API the event belongs to
     * @param eventAction the specific action taken by the user
     * @param label       the label of the event
     */
    public final void logProviderEvent(final ActionType mode, final UserAction eventAction, final String label) {
        // Prefixes the event label with the API. For example, an API that prints as X with the
        // label Play gives the action label "X Play"; a null mode prints as null.
        final EventCategory eventCategory = type.eventCategory;
        final String actionLabel = mode + " " + eventAction.label;
        final UserAction userAction = new UserAction(actionLabel);
        AlarmUtils.dispatch(eventCategory, userAction, label);
    }


    /**
     * Sends the action unchanged under the type's event category, with no API prefix.
     */
    final void logEvent(UserAction eventAction, String label) {
        final EventCategory eventCategory = type.eventCategory;
        AlarmUtils.dispatch(eventCategory, eventAction, label);
    }

    /**
     * Called after the market page of the music app has been opened.
     */
    public void onUpdated() {
    }

    /**
     * Updates the playback status and notifies the waiting request and the listeners.
     *
     * @param isFromClock {@code true} when the playback status is derived from Clock
     * @param musicUri    the Uri for the playback
     * @param imageId     the ID for the image to display as album cover
     * @param primaryText the primary text to display for the playback
     * @param secondaryText    the secondary text to display for the playback
     * @param isPlaying   {@code true} if playing, {@code false} otherwise
     * @param isAd        {@code true} if an advertisement is playing
     * @param errorMessage   error message, which must be null when {@code isFromClock} is true
     */
    final void updatePlaybackStatus(boolean isFromClock, Uri musicUri, String imageId, CharSequence primaryText, CharSequence secondaryText, boolean isPlaying, boolean isAd, CharSequence errorMessage) {
        boolean internalStateIsConnected = false;

        // A second call from a listener or request callback while this one runs throws instead of
        // nesting.
        if (playbackUpdating) {
            throw new IllegalStateException("Already updating status for this delegate");
        }

        // Note: Guard against reentrancy from the callbacks.
        playbackUpdating = true;
        try {
            // Any connected API counts; the block below also accepts an API that is still
            // connecting, so playback updates that arrive during a CONNECT are kept.
            internalStateIsConnected |= providerStatus.isBrowseConnected();
            internalStateIsConnected |= providerStatus.isSearchConnected();
            internalStateIsConnected |= providerStatus.isFireConnected();

            if (!internalStateIsConnected) {
                if (!providerStatus.isBrowseConnecting() && !providerStatus.isSearchConnecting()) {
                    internalStateIsConnected = providerStatus.isFireConnecting();
                } else {
                    internalStateIsConnected = true;
                }
            }

            // App must be considered connected.
            if (!internalStateIsConnected) {
                final Logger logger = getLogger();
                final String status = "Discarding playback status update because provider status is: " + providerStatus;
                logger.info(status);
                // Returning here leaves playbackStatus, the queue and the listeners untouched; the
                // finally block still clears the flag.
                return;
            }

            PlaybackStatus oldPlaybackStatus = playbackStatus;
            // Text is converted to String so that both the equality check and the change log
            // compare content.
            playbackStatus = new PlaybackStatus(type, isFromClock, musicUri, imageId, primaryText == null ? null : primaryText.toString(), secondaryText == null ? null : secondaryText.toString(), isPlaying, isAd, errorMessage);

            // Avoid further processing if nothing has changed
            if (playbackStatus.equals(oldPlaybackStatus)) {
                // Drops a report equal to the stored one across all nine fields before any
                // logging, request handling or notification.
                return;
            }

            // Log the event for future debugging.
            final Logger logger = getLogger();
            String changedStatus;
            // The first status after null is logged whole; after that only the changed fields are
            // listed. For example, a pause logs "MusicPlaybackStatus changed {
            // isPlaying:true->false }".
            if (oldPlaybackStatus == null) {
                changedStatus = "MusicPlaybackStatus changed from null to " + playbackStatus;
            } else {
                StringBuilder changes = new StringBuilder(100);
                changes.append("MusicPlaybackStatus changed {");
                if (oldPlaybackStatus.fromClock != playbackStatus.fromClock) {
                    changes.append(" isFromClock:").append(oldPlaybackStatus.fromClock).append("->").append(playbackStatus.fromClock);
                }
                if (!Objects.equals(oldPlaybackStatus.musicUri, playbackStatus.musicUri)) {
                    changes.append(" musicUri:").append(oldPlaybackStatus.musicUri).append("->").append(playbackStatus.musicUri);
                }
                if (!TextUtils.equals(oldPlaybackStatus.primaryText, playbackStatus.primaryText)) {
                    changes.append(" primaryText:").append(oldPlaybackStatus.primaryText).append("->").append(playbackStatus.primaryText);
                }
                if (!TextUtils.equals(oldPlaybackStatus.secondaryText, playbackStatus.secondaryText)) {
                    changes.append(" secondaryText:").append(oldPlaybackStatus.secondaryText).append("->").append(playbackStatus.secondaryText);
                }
                if (!Objects.equals(oldPlaybackStatus.imageId, playbackStatus.imageId)) {
                    changes.append(" imageId:").append(oldPlaybackStatus.imageId).append("->").append(playbackStatus.imageId);
                }
                if (oldPlaybackStatus.playing != playbackStatus.playing) {
                    changes.append(" isPlaying:").append(oldPlaybackStatus.playing).append("->").append(playbackStatus.playing);
                }
                if (oldPlaybackStatus.advertisement != playbackStatus.advertisement) {
                    changes.append(" isAdvertisement:").append(oldPlaybackStatus.advertisement).append("->").append(playbackStatus.advertisement);
                }
                if (!TextUtils.equals(oldPlaybackStatus.errorMessage, playbackStatus.errorMessage)) {
                    changes.append(" errorMessage:").append(oldPlaybackStatus.errorMessage).append("->").append(playbackStatus.errorMessage);
                }

                changes.append(" }");
                changedStatus = changes.toString();
            }

            logger.info(changedStatus);

            // Processes any PLAY or STOP request waiting for this update.
            PlaybackQueue queue = requestQueue;
            PlaybackStatus newPlaybackStatus = playbackStatus;
            PlaybackRequest currentRequest = queue.currentRequest;
            // Only PLAY and STOP requests wait on playback changes; CONNECT and DISCONNECT
            // requests are settled in updateProviderStatus.
            if (currentRequest != null && currentRequest.command != PlaybackCommand.CONNECT
                    && queue.currentRequest.command != PlaybackCommand.DISCONNECT) {
                boolean fromClock = newPlaybackStatus.fromClock;
                String statusError = newPlaybackStatus.errorMessage;
                // A status that is neither from Clock nor carries an error leaves the pending
                // request waiting, for example playback that did not originate from Clock.
                if (fromClock || statusError != null) {
                    if (fromClock) {
                        switch (queue.currentRequest.command) {
                            // Completes only on the edge into Clock playing: the old status was
                            // absent, not from Clock, or not playing, and the new one plays. For
                            // example, old {fromClock=false, playing=true} to new {fromClock=true,
                            // playing=true} counts as started, but two playing Clock statuses that
                            // differ only in text do not.
                            case PLAY:
                                // Clock has started playing.
                                if ((oldPlaybackStatus == null || !oldPlaybackStatus.fromClock || !oldPlaybackStatus.playing)
                                        && newPlaybackStatus.playing) {
                                    // A fallback play suppresses only the timing event; the callback
                                    // and reset still run. lastPosition is the elapsed-realtime
                                    // stamp RequestProcessTask took when processing started.
                                    if (!queue.currentRequest.playRequest.isFallback) {
                                        AlarmUtils.logTiming(queue.lastPosition, queue.host.type.eventCategory, TimingMetric.START_PLAYBACK);
                                    }
                                    PlaybackRequest request = queue.currentRequest;
                                    request.callback.onPlayUri(request.uri);
                                    // The callback runs before reset, so the request is still
                                    // current while the callback executes.
                                    queue.reset();
                                }
                                break;
                            case STOP:
                                // Clock has stopped playing.
                                if (oldPlaybackStatus != null && oldPlaybackStatus.playing && !newPlaybackStatus.playing) {
                                    AlarmUtils.logTiming(queue.lastPosition, queue.host.type.eventCategory, TimingMetric.STOP_PLAYBACK);
                                    PlaybackRequest request = queue.currentRequest;
                                    request.callback.onDisconnectUri(request.uri);
                                    queue.reset();
                                }
                                break;
                            default:
                                // CONNECT and DISCONNECT are excluded by the enclosing check, so
                                // only PLAY and STOP are expected here.
                                throw new IllegalStateException("Somehow got: " + queue.currentRequest.command);
                        }
                    } else {
                        // A status not from Clock that carries an error fails the pending PLAY or
                        // STOP with that message.
                        queue.finishWithError(statusError);
                    }
                }
            }

            // Notify all of the listeners.
            for (PlaybackStatusListener listener : playbackListeners) {
                // Listeners get the previous status, which is null on the first update, and the
                // new non-null one.
                listener.onPlaybackStatusChanged(oldPlaybackStatus, playbackStatus);
            }
        } finally {
            playbackUpdating = false;
        }
    }

    /**
     * Merges a new provider status into the current one and notifies the waiting request and the listeners.
     *
     * @param newProviderStatus the status passed to {@link #mergeStatus} together with the current status
     */
    public final void updateProviderStatus(ProviderStatus newProviderStatus) {
        // A reentrant call, for example from onStatusChanged or a queue callback, throws.
        if (providerUpdating) {
            throw new IllegalStateException("Already updating status for this delegate");
        }

        final ProviderStatus oldProviderStatus = providerStatus;

        // Compares references only. An equal but distinct object still goes through mergeStatus
        // and is caught by the equals check further down.
        if (oldProviderStatus == newProviderStatus) {
            // Short-circuit if there is nothing to do.
            return;
        }

        providerUpdating = true;
        try {
            // The stored status is whatever the subclass merge returns, not necessarily
            // newProviderStatus itself.
            providerStatus = mergeStatus(oldProviderStatus, newProviderStatus);

            boolean isBrowseConnected = providerStatus.isBrowseConnected();

            boolean isProviderConnected = false;
            isProviderConnected |= isBrowseConnected;
            isProviderConnected |= providerStatus.isSearchConnected();
            isProviderConnected |= providerStatus.isFireConnected();

            // Null out the music status if we completely disconnect.
            boolean isOldProviderConnected = oldProviderStatus.isBrowseConnected() || oldProviderStatus.isSearchConnected() || oldProviderStatus.isFireConnected();

            // Ensure the cached states are consistent.
            if (isProviderConnected && playbackStatus == null) {
                // Enforces that updatePlaybackStatus has run before any API is reported connected.
                // This check runs before the no-change return, and providerStatus has already been
                // replaced when it throws.
                throw new IllegalStateException("Playback status must be known while connected");
            }

            if (providerStatus.equals(oldProviderStatus)) {
                // Short-circuit if the status didn't actually change.
                Logger logger = getLogger();
                StringBuilder append = new StringBuilder().append("Old status matches new status: ");
                String obj = providerStatus.toString();
                logger.debug(append.append(obj).toString());
                // An unchanged merge result returns before the playback clearing, logging, request
                // handling and notifications.
                return;
            }

            // Clear the playback state if transitioning from connected to disconnected.
            boolean isBrowseDisconnected = providerStatus.isBrowseDisconnected();
            boolean isSearchDisconnected = providerStatus.isSearchDisconnected();
            boolean isFireDisconnected = providerStatus.isFireDisconnected();
            // All three APIs must be disconnected; if any is still connecting, the provider does
            // not count as disconnected.
            boolean isProviderDisconnected = isBrowseDisconnected && isSearchDisconnected && isFireDisconnected;

            // True only on the step from at least one connected API to all disconnected. For
            // example, browse connected before and all three disconnected after. A status that was
            // only connecting before keeps its playback status.
            boolean disconnectedNow = isOldProviderConnected && isProviderDisconnected;

            if (disconnectedNow) {
                // Playback listeners are not notified of this clearing.
                playbackStatus = null;
            }

            final Logger logger = getLogger();
            final ProviderStatus status = providerStatus;
            String changedStatus;
            {
                StringBuilder changes = new StringBuilder(100);
                changes.append("MusicProviderStatus changed {");
                // Only changed fields are appended, named through StatusNames and
                // AccountTypeNames, in the same brace format as the playback log.
                if (oldProviderStatus.appState != status.appState) {
                    changes.append(" appState:").append(StatusUtils.errorName(oldProviderStatus.appState)).append("->").append(StatusUtils.errorName(status.appState));
                }
                if (oldProviderStatus.accountType != status.accountType) {
                    changes.append(" accountType:").append(AccountTypeNames.nameFor(oldProviderStatus.accountType)).append("->").append(AccountTypeNames.nameFor(status.accountType));
                }
                 if (oldProviderStatus.searchApi != status.searchApi) {
                    changes.append(" searchAPI:").append(StatusUtils.stateName(oldProviderStatus.searchApi));
                    changes.append("->").append(StatusUtils.stateName(status.searchApi));
                }
                if (oldProviderStatus.browseApi != status.browseApi) {
                    changes.append(" browseAPI:").append(StatusUtils.stateName(oldProviderStatus.browseApi));
                    changes.append("->").append(StatusUtils.stateName(status.browseApi));
                }
                if (oldProviderStatus.fireApi != status.fireApi) {
                    changes.append(" fireAPI:").append(StatusUtils.stateName(oldProviderStatus.fireApi));
                    changes.append("->").append(StatusUtils.stateName(status.fireApi));
                }
                changes.append(" }");
                changedStatus = changes.toString();
            }
            logger.info(changedStatus);

            // Process any PlaybackRequest waiting for a state change.
            PlaybackQueue queue = requestQueue;
            ProviderStatus newStatus = providerStatus;
            PlaybackRequest currentRequest = queue.currentRequest;
            if (currentRequest != null) {
                // Reads the state of the API the pending request targets from the old status and
                // from the merged new status.
                int oldState = oldProviderStatus.apiStateFor(currentRequest.providerType);
                int newState = newStatus.apiStateFor(queue.currentRequest.providerType);
                // React only when the API became connected (3) or disconnected (1).
                if (oldState != newState && (newState == 3 || newState == 1)) {
                    // A move into connecting (2) is ignored, so the CONNECT that
                    // RequestProcessTask raised to connecting stays pending until the state
                    // settles.
                    switch (queue.currentRequest.command) {
                        case CONNECT:
                            // A CONNECT ends on either outcome; only reaching connected logs the
                            // CONNECTED timing.
                            if (newState == 3) {
                                AlarmUtils.logTiming(queue.lastPosition, queue.host.type.eventCategory, TimingMetric.CONNECT_API);
                            }
                            queue.reset();
                            break;
                        case PLAY:
                        case STOP:
                            // A PLAY or STOP fails only when its API drops to disconnected; if the
                            // API becomes connected, the request keeps waiting for a playback
                            // update.
                            if (newState == 1) {
                                queue.finishWithError("Provider is disconnected");
                            }
                            break;
                        case DISCONNECT:
                            if (newState != 1) {
                                // A DISCONNECT is completed only by the disconnected state;
                                // reaching connected instead throws.
                                throw new IllegalStateException("Somehow connected during disconnect request");
                            }
                            queue.reset();
                            break;
                    }
                }
            }

            // Notify other listeners that the provider status has changed.
            for (ProviderStatusListener listener : statusListeners) {
                // Listeners see the old status and the merged result, in that order.
                listener.onStatusChanged(oldProviderStatus, providerStatus);
            }
        } finally {
            providerUpdating = false;
        }
    }
}
