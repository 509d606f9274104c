/*
 * Base class for every music provider. It owns the provider's connection status, its latest
 * playback status, a RequestQueue of pending commands and two copy-on-write listener lists.
 * Subclasses report changes through updateProviderStatus and updatePlaybackStatus. Each of these
 * logs a field-by-field diff, uses the change to finish or fail the queue's current request, then
 * notifies its listeners; neither may be entered again while it is running. Playback updates are
 * dropped unless some API is connected or connecting, and helpers look up installed versions, open
 * the store listing, send analytics and hand out per-connection loggers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.UserManager;
import android.text.TextUtils;

import com.android.deskclock.HandleGoogleApiCalls;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MusicProvider extends ComponentAccessor {

    /** Context used to start activities and look up system services. */
    public final Context context;

    /** Current connection status of this provider. */
    public ProviderStatus providerStatus;

    /**
     * The most recent playback status reported by the music provider.
     */
    public PlaybackStatus playbackStatus;

    /** The type specifier of this provider. */
    public final RingtoneType providerType;

    /** The queue of requests for this provider. */
    public final RequestQueue eventQueue = new RequestQueue(this);

    /**
     * Slot 0 holds the general logger and slot ordinal+1 holds the logger for each ShortcutType,
     * hence the one extra element. Example: the connection with ordinal 2 uses slot 3.
     */
    private final Logger[] loggers = new Logger[ShortcutType.values().length + 1];

    /** Listeners of provider status. */
    public final List<ProviderStatusListener2> providerStatusListeners = new CopyOnWriteArrayList<ProviderStatusListener2>();

    /**
     * Listeners of provider playback status.
     */
    public final List<PlaybackStatusListener2> playbackStatusListeners = new CopyOnWriteArrayList<PlaybackStatusListener2>();

    final UserManager userManager;

    /** Guards against re-entrant provider status updates. */
    private boolean updatingProviderStatus = false;

    /** Guards against re-entrant playback status updates. */
    private boolean updatingPlaybackStatus = false;

    /**
     * providerStatus must be non-null, because both update methods read it without a null check.
     */
    public MusicProvider(RingtoneComponents components, Context context, RingtoneType providerType, ProviderStatus providerStatus) {
        super(components);
        this.context = context;
        this.userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        this.providerType = providerType;
        this.providerStatus = providerStatus;
    }

    public abstract void connect(ShortcutType type);
    public abstract void disconnect(ShortcutType type);

    public abstract void playFromUri(RequestListener callback, AlarmChannel channel, Uri uri);

    public abstract void search(ShortcutType type, String query, IconCallback callback);

    /**
     * Called by updateProviderStatus while the providerStatus field still holds oldStatus. Calling
     * updateProviderStatus from here throws, because its guard is already set.
     */
    public abstract void onProviderStatusChanged(ProviderStatus oldStatus, ProviderStatus newStatus);

    public abstract void processRequest(PlayMusicRequest musicMetadata);

    public abstract void requestTrack(String query, RequestListener listener, AlarmChannel channel);

    public abstract void notifyError(String error);

    public abstract void handlePendingRequest(LocalPlayback request);

    public abstract void playTrack(ShortcutType connector, RingtoneItem item);

    public void refresh() {
        throw null;
    }

    /**
     * Returns 0 when the package is not found, which MusicManager.isProviderInstalled reads as not
     * installed; flags 0 asks for no extra package data.
     */
    static long getInstalledVersionCode(Context context, RingtoneType type) {
        try {
            return PackageUtils.getVersionCode(context.getPackageManager().getPackageInfo(
                    type.getPackageName(context), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * @return the logger for this provider
     */
    final Logger getLogger() {
        // Created on first use and reused afterwards; its tag is the provider type followed by
        // MusicModel.
        if (loggers[0] == null) {
            loggers[0] = new Logger(providerType+"MusicModel");
        }
        return loggers[0];
    }

    /**
     * @return a logger for operations regarding a particular {@code connection}
     */
    final Logger getLoggerFor(ShortcutType connection) {
        // A null connection gets the general logger in slot 0; any other connection gets its own
        // logger, whose tag appends a slash and the connection name.
        if (connection == null) {
            return getLogger();
        } else {
            final int index = connection.ordinal() + 1;
            if (loggers[index] == null) {
                loggers[index] = new Logger(providerType+"MusicModel/" + connection);
            }
            return loggers[index];
        }
    }

    final void addProviderStatusListener(ProviderStatusListener2 listener) {
        providerStatusListeners.add(listener);
    }

    final void launchStoreListing(String actionName) {
        final Uri storeUri = new Uri.Builder()
                .scheme("market")
                .authority("details")
                .appendQueryParameter("id", providerType.getPackageName(context))
                .appendQueryParameter("allow_update", "true")
                .appendQueryParameter("referrer", getReferrer())
                .build();
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                .setData(storeUri)
                .setPackage("com.android.vending")
                .putExtra("overlay", true)
                .putExtra("callerId", "com.google.android.deskclock");
        context.startActivity(HandleGoogleApiCalls.wrapIntent(context, marketIntent));
        logEvent(UserAction.OPEN_MARKET_PAGE, actionName);
        onPostUpdate();
    }

    /**
     * Hook for subclasses, run after the store listing has been opened; empty by default.
     */
    public void onPostUpdate() {}

    /**
     * Send a simple event to analytics.
     */
    final void logEvent(UserAction action, String actionName) {
        Analytics.sendEvent(providerType.eventCategory, action, actionName);
    }

    /**
     * Send an event to analytics whose action is prefixed with {@code actionCategory}.
     */
    final void logActionEvent(ShortcutType actionCategory, UserAction action, String actionName) {
        // The new action's label is the connection name, a space, then the action's label; a null
        // connection prints as null through String.valueOf.
        final String category = String.valueOf(actionCategory) + " " + action.label;
        Analytics.sendEvent(providerType.eventCategory, new UserAction(category), actionName);
    }

    /**
     * Default referrer added to the store URI; subclasses may override it.
     */
    public String getReferrer() {
        return "com.google.android.deskclock";
    }

    final void updatePlaybackStatus(boolean fromClock,
                                    Uri musicUri,
                                    String imageId,
                                    CharSequence primaryText,
                                    CharSequence secondaryText,
                                    boolean isPlaying,
                                    boolean isAdvertisement,
                                    CharSequence errorMessage) {

        // A nested call, for example from a listener notified below, throws instead of running.
        // The finally block clears the flag on every exit, including the early returns.
        if (updatingPlaybackStatus) {
            throw new IllegalStateException("Already updating status for this delegate");
        }

        updatingPlaybackStatus = true;
        try {
            // Ensure states are not updated if neither connected nor connecting
            final boolean connected = providerStatus.isBrowseApiConnected()
                    || providerStatus.isSearchApiConnected() || providerStatus.isFireApiConnected();
            final boolean connecting = providerStatus.isBrowseApiConnecting()
                    || providerStatus.isSearchApiConnecting() || providerStatus.isFireApiConnecting();
            // While no API is connected or connecting, the update is dropped and playbackStatus
            // keeps whatever it held.
            if (!connected && !connecting) {
                getLogger().debug("Discarding playback status update because provider status is: "
                        + providerStatus);
                return;
            }

            final PlaybackStatus oldStatus = playbackStatus;
            playbackStatus = new PlaybackStatus(providerType, fromClock,
                    musicUri, imageId, primaryText == null ? null : primaryText.toString(), secondaryText == null ? null : secondaryText.toString(), isPlaying, isAdvertisement, errorMessage);

            // By this point the new object has already replaced the old one. An equal update ends
            // here, so nothing is logged and neither the queue nor the listeners hear of it.
            if (playbackStatus.equals(oldStatus)) {
                return;
            }

            final PlaybackStatus newStatus = playbackStatus;
            final String change;
            // The first status is logged in full; later ones log only the fields that differ, e.g.
            // { isPlaying:false->true }.
            if (oldStatus == null) {
                change = "MusicPlaybackStatus changed from null to " + newStatus;
            } else {
                final StringBuilder builder = new StringBuilder(100);
                builder.append("MusicPlaybackStatus changed {");
                if (oldStatus.fromClock != newStatus.fromClock) {
                    builder.append(" isFromClock:");
                    builder.append(oldStatus.fromClock);
                    builder.append("->");
                    builder.append(newStatus.fromClock);
                }
                if (!Objects.equals(oldStatus.musicUri, newStatus.musicUri)) {
                    builder.append(" musicUri:");
                    builder.append(oldStatus.musicUri);
                    builder.append("->");
                    builder.append(newStatus.musicUri);
                }
                if (!TextUtils.equals(oldStatus.primaryText, newStatus.primaryText)) {
                    builder.append(" primaryText:");
                    builder.append(oldStatus.primaryText);
                    builder.append("->");
                    builder.append(newStatus.primaryText);
                }
                if (!TextUtils.equals(oldStatus.secondaryText, newStatus.secondaryText)) {
                    builder.append(" secondaryText:");
                    builder.append(oldStatus.secondaryText);
                    builder.append("->");
                    builder.append(newStatus.secondaryText);
                }
                if (!Objects.equals(oldStatus.imageId, newStatus.imageId)) {
                    builder.append(" imageId:");
                    builder.append(oldStatus.imageId);
                    builder.append("->");
                    builder.append(newStatus.imageId);
                }
                if (oldStatus.isPlaying != newStatus.isPlaying) {
                    builder.append(" isPlaying:");
                    builder.append(oldStatus.isPlaying);
                    builder.append("->");
                    builder.append(newStatus.isPlaying);
                }
                if (oldStatus.isAdvertisement != newStatus.isAdvertisement) {
                    builder.append(" isAdvertisement:");
                    builder.append(oldStatus.isAdvertisement);
                    builder.append("->");
                    builder.append(newStatus.isAdvertisement);
                }
                if (!TextUtils.equals(oldStatus.errorMessage, newStatus.errorMessage)) {
                    builder.append(" errorMessage:");
                    builder.append(oldStatus.errorMessage);
                    builder.append("->");
                    builder.append(newStatus.errorMessage);
                }
                change = builder.append(" }").toString();
            }
            getLogger().debug(change);

            // Notify the request queue of any event updates.
            final RequestQueue queue = eventQueue;
            final PlaybackRequest current = queue.currentRequest;
            // Only PLAY and STOP commands are driven by playback status; CONNECT and DISCONNECT
            // are completed by updateProviderStatus.
            if (current != null && current.command != RequestCommand.CONNECT
                    && queue.currentRequest.command != RequestCommand.DISCONNECT) {
                final boolean statusFromClock = newStatus.fromClock;
                final String error = newStatus.errorMessage;
                // A status with fromClock set takes this branch even if it carries an error, so
                // its error does not fail the request. Errors on other statuses fail the current
                // command.
                if (statusFromClock || error != null) {
                    if (statusFromClock) {
                        switch (queue.currentRequest.command) {
                            case PLAY: {
                                // PLAY completes only on a move into clock-originated playing. If
                                // the previous status was already clock-originated and playing, or
                                // the new one is not playing, the request stays pending. Example:
                                // old fromClock=false, new fromClock=true with isPlaying=true
                                // sends the timing, calls onPlaying and finishes the request.
                                if (oldStatus != null && oldStatus.fromClock && oldStatus.isPlaying
                                        || !newStatus.isPlaying) {
                                    break;
                                }
                                final boolean isFallback = queue.currentRequest.metadata.isFallback;
                                Analytics.sendTiming(queue.requestTimer,
                                        queue.provider.providerType.eventCategory, TimingEvent.PLAY);
                                final PlaybackRequest request = queue.currentRequest;
                                request.callback.onPlaying(request.target);
                                queue.finishCurrentRequest();
                                break;
                            }
                            case STOP:
                                // STOP completes when playback goes from playing to not playing; a
                                // first status, with old null, never finishes it.
                                if (oldStatus != null && oldStatus.isPlaying && !newStatus.isPlaying) {
                                    Analytics.sendTiming(queue.requestTimer,
                                            queue.provider.providerType.eventCategory, TimingEvent.STOP);
                                    final PlaybackRequest request = queue.currentRequest;
                                    request.callback.onStopped(request.target);
                                    queue.finishCurrentRequest();
                                }
                                break;
                            default:
                                throw new IllegalStateException(
                                        "Somehow got: " + queue.currentRequest.command);
                        }
                    } else {
                        queue.failCurrentRequest(error);
                    }
                }
            }

            // Notify all listeners of the current playback status
            for (PlaybackStatusListener2 listener : playbackStatusListeners) {
                listener.onPlaybackStatusChanged(oldStatus, playbackStatus);
            }
        } finally {
            updatingPlaybackStatus = false;
        }
    }

    final void updateProviderStatus(ProviderStatus newStatus) {
        // The guard is checked before the identity test, so even a same-object call made during an
        // update throws.
        if (updatingProviderStatus) {
            throw new IllegalStateException("Already updating status for this delegate");
        }

        final ProviderStatus oldStatus = providerStatus;
        // Only the same object is skipped here; an equal but distinct object is stored and handled
        // further down.
        if (oldStatus == newStatus) {
            return;
        }

        // onProviderStatusChanged runs first, while providerStatus still holds the old value, and
        // only then is the field replaced.
        updatingProviderStatus = true;
        try {
            // Let the provider react before the status is replaced.
            onProviderStatusChanged(oldStatus, newStatus);

            // Updates the status of this instance.
            providerStatus = newStatus;

            // Verify that a non-null playback status is known once connected.
            if ((newStatus.isBrowseApiConnected() || providerStatus.isSearchApiConnected() || providerStatus.isFireApiConnected()) && playbackStatus == null) {
                // Since updatePlaybackStatus drops updates unless some API is connected or
                // connecting, a provider whose playbackStatus is null needs a connecting status
                // and then a playback report before any connected status.
                throw new IllegalStateException("Playback status must be known while connected");
            }

            // Equal but distinct statuses need no further handling.
            if (providerStatus.equals(oldStatus)) {
                // Equal statuses are logged at info level and stop here, without telling the queue
                // or the listeners.
                getLogger().info("Old status matches new status: " + providerStatus);
                return;
            }

            // A move from any connected API to all three disconnected clears playbackStatus. A
            // move from only connecting to disconnected keeps it.
            final boolean oldConnected = oldStatus.isBrowseApiConnected()
                    || oldStatus.isSearchApiConnected() || oldStatus.isFireApiConnected();
            final boolean newDisconnected = providerStatus.isBrowseApiDisconnected()
                    && providerStatus.isSearchApiDisconnected() && providerStatus.isFireApiDisconnected();

            // If disconnecting, make sure playback status is no longer used.
            if (oldConnected && newDisconnected) {
                playbackStatus = null;
            }

            // The diff lists only the fields that changed, formatting states through
            // StatusFormatter and account types through PreferenceUtils.
            final ProviderStatus currentStatus = providerStatus;
            final StringBuilder builder = new StringBuilder(100);
            builder.append("MusicProviderStatus changed {");
            if (oldStatus.appState != currentStatus.appState) {
                builder.append(" appState:");
                builder.append(StatusFormatter.formatAppState(oldStatus.appState));
                builder.append("->");
                builder.append(StatusFormatter.formatAppState(currentStatus.appState));
            }
            if (oldStatus.accountType != currentStatus.accountType) {
                builder.append(" accountType:");
                builder.append(PreferenceUtils.formatAccountType(oldStatus.accountType));
                builder.append("->");
                builder.append(PreferenceUtils.formatAccountType(currentStatus.accountType));
            }
            if (oldStatus.searchApi != currentStatus.searchApi) {
                builder.append(" searchAPI:");
                builder.append(StatusFormatter.formatApiState(oldStatus.searchApi));
                builder.append("->");
                builder.append(StatusFormatter.formatApiState(currentStatus.searchApi));
            }
            if (oldStatus.browseApi != currentStatus.browseApi) {
                builder.append(" browseAPI:");
                builder.append(StatusFormatter.formatApiState(oldStatus.browseApi));
                builder.append("->");
                builder.append(StatusFormatter.formatApiState(currentStatus.browseApi));
            }
            if (oldStatus.fireApi != currentStatus.fireApi) {
                builder.append(" fireAPI:");
                builder.append(StatusFormatter.formatApiState(oldStatus.fireApi));
                builder.append("->");
                builder.append(StatusFormatter.formatApiState(currentStatus.fireApi));
            }
            getLogger().debug(builder.append(" }").toString());

            // Notify the request queue of any event updates; API state 1 is disconnected, 3 connected.
            final RequestQueue queue = eventQueue;
            final PlaybackRequest current = queue.currentRequest;
            if (current != null) {
                final int oldApiState = oldStatus.getApiState(current.api);
                final int newApiState = providerStatus.getApiState(queue.currentRequest.api);
                // Only a change in the current request's own API state, to 3 or 1, moves the
                // queue. CONNECT finishes on either result but records connect timing only on 3,
                // and PLAY and STOP fail on 1 and otherwise keep waiting. DISCONNECT must end at
                // 1, and reaching 3 throws.
                if (oldApiState != newApiState && (newApiState == 3 || newApiState == 1)) {
                    switch (queue.currentRequest.command) {
                        case CONNECT:
                            if (newApiState == 3) {
                                Analytics.sendTiming(queue.requestTimer,
                                        queue.provider.providerType.eventCategory, TimingEvent.CONNECT);
                            }
                            queue.finishCurrentRequest();
                            break;
                        case PLAY:
                        case STOP:
                            if (newApiState == 1) {
                                queue.failCurrentRequest("Provider is disconnected");
                            }
                            break;
                        case DISCONNECT:
                            if (newApiState != 1) {
                                throw new IllegalStateException(
                                        "Somehow connected during disconnect request");
                            }
                            queue.finishCurrentRequest();
                            break;
                        default:
                            break;
                    }
                }
            }

            // Update all the listeners about the new status
            for (ProviderStatusListener2 listener : providerStatusListeners) {
                // Listeners are called last and see the providerStatus that has already been
                // replaced.
                listener.onStatusChanged(oldStatus, providerStatus);
            }
        } finally {
            updatingProviderStatus = false;
        }
    }

    /**
     * True while the queue's current command is PLAY or STOP; false when the queue is idle or
     * running CONNECT or DISCONNECT.
     */
    final boolean isPlayOrStopRequested() {
        if (eventQueue.currentRequest != null) {
            return eventQueue.currentRequest.command == RequestCommand.STOP
                    || eventQueue.currentRequest.command == RequestCommand.PLAY;
        }
        return false;
    }
}
