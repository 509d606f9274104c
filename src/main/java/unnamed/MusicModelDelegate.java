/*
 * Keeps one music provider's connection status and current playback state, and drives that
 * provider's MusicProviderRequestQueue from them. Subclasses implement the abstract hooks and
 * report changes through setProviderStatus and updatePlaybackState. Each of these two runs under
 * its own reentrancy flag, so calling it again from inside a listener or hook throws
 * IllegalStateException. When a change brings the queue's current request to an end, the matching
 * finish call is made on the queue before the registered listeners get the old and new values.
 * Playback state is only recorded while some API is connecting or online, and it is dropped when
 * the provider goes from online to fully offline.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.UserManager;
import android.text.TextUtils;

import com.android.deskclock.HandleGoogleApiCalls;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This base class of Music model delegates implements data and callback wrappers for the generic
 * music providers.
 */
public abstract class MusicModelDelegate extends AlarmDataAccessor {

    public final Context context;
    public final RingtoneType provider;

    private final ClearcutEventTrackerImpl analytics;

    /**
     * Replaced only through setProviderStatus. The constructor's value must not be null, because
     * the first change reads its fields directly.
     */
    public ProviderStatus providerStatus;
    public final MusicProviderRequestQueue requestQueue;

    final Clock clock;
    final UserManager userManager;

    /**
     * Copy-on-write lists, so a listener that adds or removes listeners during notification does
     * not disturb the iteration in progress, which walks a snapshot.
     */
    public final List statusListeners;
    public final List stateListeners;
    /**
     * Null until updatePlaybackState first runs while an API is connecting or online. It is set
     * back to null when some API was online and all three become offline.
     */
    public MusicPlaybackStatus playbackState;

    /**
     * These two flags guard setProviderStatus and updatePlaybackState respectively against nested
     * calls. Each is set for the length of its call and cleared in a finally block, so an
     * exception from a hook or listener does not leave it stuck.
     */
    private boolean updatingStatus;
    private boolean updatingState;

    private static final Logger2 LOG = Logger2.create("com/android/deskclock/data/MusicModelDelegate");

    protected MusicModelDelegate(ProviderComponent componentregistry1, Context context1, Clock clock1, RingtoneType musicprovider, ProviderStatus providerstatus, ClearcutEventTrackerImpl clearcutEventTracker, SoundEventLogger metricsLogger) {
        super(componentregistry1);
        statusListeners = new CopyOnWriteArrayList();
        stateListeners = new CopyOnWriteArrayList();
        updatingStatus = false;
        updatingState = false;

        context = context1;
        clock = clock1;
        userManager = (UserManager) context.getSystemService("user");
        provider = musicprovider;
        providerStatus = providerstatus;
        analytics = clearcutEventTracker;
        requestQueue = new MusicProviderRequestQueue(this, clock, analytics, metricsLogger);
    }

    /**
     * Sent as the referrer when the provider's store page is opened; it is not final, so a
     * subclass may report a different package.
     */
    public String getPackageName() {
	return "com.google.android.deskclock";
    }

    final void addStatusListener(ProviderStatusListener providerstatuslistener) {
        statusListeners.add(providerstatuslistener);
    }

    public final void setProviderStatus(ProviderStatus providerstatus) {
        if (updatingStatus) {
            throw new IllegalStateException("Already updating status for this delegate");
        }

        ProviderStatus providerstatus1 = providerStatus;
        // This is an identity check only. An equal but distinct status object goes on and ends in
        // the warning below without notifying anyone.
        if (providerstatus1 == providerstatus) {
            return;
        }

        updatingStatus = true;
        try {
            // The subclass hook runs first, while providerStatus still holds the old value. If the
            // hook throws, the field keeps the old value and no listener is told.
            onProviderStatusChanged(providerstatus1, providerstatus);
            providerStatus = providerstatus;
            // A status with any API online requires a known playback state. So playbackState must
            // already be set, for instance by updatePlaybackState while the old status showed an
            // API connecting.
            if ((providerStatus.isBrowseOnline() || providerStatus.isSearchOnline() || providerStatus.isFireOnline()) && playbackState == null) {
                throw new IllegalStateException("Playback status must be known while connected");
            }

            // Reached only with a distinct but equal object, since identical ones returned early;
            // nothing else happens besides the warning.
            if (providerStatus.equals(providerstatus1)) {
                ((LogRecord) ((LogRecord) LOG.atWarning()).withInjectedLogSite("com/android/deskclock/data/MusicModelDelegate", "setProviderStatus", 154, "MusicModelDelegate.java")).log("Old status matches new status: %s", providerStatus);
            } else {
                // Playback state is dropped only when at least one API was online before and all
                // three are offline now. A move from connecting to offline keeps it.
                boolean flag = providerstatus1.isBrowseOnline() || providerstatus1.isSearchOnline() || providerstatus1.isFireOnline();
                boolean flag2 = providerStatus.isBrowseOffline() && providerStatus.isSearchOffline() && providerStatus.isFireOffline();
                if (flag && flag2) {
                    playbackState = null;
                }

                // Changed values are formatted here; the results are not used.
                ProviderStatus providerstatus2 = providerStatus;
                int oldStatus = providerstatus1.status;
                int newStatus = providerstatus2.status;
                if (oldStatus != newStatus) {
                    Objects.toString(StatusNames.statusName(oldStatus));
                    Objects.toString(StatusNames.statusName(newStatus));
                }
                int oldReason = providerstatus1.reason;
                int newReason = providerstatus2.reason;
                if (oldReason != newReason) {
                    Objects.toString(StatusNames.reasonName(oldReason));
                    Objects.toString(StatusNames.reasonName(newReason));
                }
                int oldBrowseState = providerstatus1.browseState;
                int newBrowseState = providerstatus2.browseState;
                if (oldBrowseState != newBrowseState) {
                    Objects.toString(StatusNames.connectionStateName(oldBrowseState));
                    Objects.toString(StatusNames.connectionStateName(newBrowseState));
                }
                int oldSearchState = providerstatus1.searchState;
                int newSearchState = providerstatus2.searchState;
                if (oldSearchState != newSearchState) {
                    Objects.toString(StatusNames.connectionStateName(oldSearchState));
                    Objects.toString(StatusNames.connectionStateName(newSearchState));
                }
                int oldFireState = providerstatus1.fireState;
                int newFireState = providerstatus2.fireState;
                if (oldFireState != newFireState) {
                    Objects.toString(StatusNames.connectionStateName(oldFireState));
                    Objects.toString(StatusNames.connectionStateName(newFireState));
                }

                // Only a change in the state of the current request's own API counts, and only
                // when it lands on one of the two values checked below. Any other change leaves
                // the request running until a later status.
                MusicProviderRequestQueue musicproviderrequestqueue = requestQueue;
                ProviderStatus providerstatus3 = providerStatus;
                PlaybackRequest playbackrequest = musicproviderrequestqueue.currentRequest;
                if (playbackrequest != null) {
                    int i = providerstatus1.apiStateFor(((PlaybackRequest) (playbackrequest)).api);
                    int k = providerstatus3.apiStateFor(musicproviderrequestqueue.currentRequest.api);
                    // An API state of 3 means connected, 1 means disconnected.
                    if (i != k && (k == 3 || k == 1)) {
                        // Ordinal 0 is a connect request. It finishes on either final state, but
                        // the duration is logged with event 3 only on reaching 3. Example: the old
                        // state is anything but 3 and the new state is 3, so the code logs,
                        // finishes, and the next queued request becomes current.
                        int i1 = musicproviderrequestqueue.currentRequest.command.ordinal();
                        if (i1 != 0) { // not connect
                            // Ordinals 1 and 2 go to the else branch below. They end here only
                            // when their API disconnects, finishing with error 11; their success
                            // is detected in updatePlaybackState instead.
                            if (i1 != 1 && i1 != 2) { // not play or stop
                                // A disconnect request completes on reaching the disconnected
                                // state. Reaching connected instead throws; updatingStatus is
                                // still cleared by the finally block, but listeners are not
                                // notified.
                                if (i1 == PlaybackCommand.DISCONNECT.ordinal()) {
                                    if (k == 1) {
                                        musicproviderrequestqueue.analytics.logMusicPlaybackDuration(musicproviderrequestqueue.delegate.provider.source, 4, musicproviderrequestqueue.requestStartTime);
                                        musicproviderrequestqueue.finishCurrentRequest();
                                    } else {
                                        throw new IllegalStateException("Somehow connected during disconnect request");
                                    }
                                }
                            } else if (k == 1) {
                                musicproviderrequestqueue.finishCurrentRequestWithError(11); // Provider Disconnected
                            }
                        } else {
                            if (k == 3) {
                                musicproviderrequestqueue.analytics.logMusicPlaybackDuration(musicproviderrequestqueue.delegate.provider.source, 3, musicproviderrequestqueue.requestStartTime);
                            }
                            musicproviderrequestqueue.finishCurrentRequest();
                        }
                    }
                }
                // Listeners run after the queue has reacted, so currentRequest may already be the
                // next queued request.
                ProviderStatus providerstatus4 = providerstatus1;
                Iterator iterator = statusListeners.iterator();
                while (iterator.hasNext()) {
                    ((ProviderStatusListener)iterator.next()).onProviderStatusChanged(providerstatus4, providerStatus);
                }
            }
        } finally {
            updatingStatus = false;
        }
    }

    /**
     * True only while the request being processed, not a queued one, is a play or stop. Connect
     * and disconnect requests and an idle queue give false.
     */
    public final boolean isPlaybackActive() {
        PlaybackRequest playbackrequest = requestQueue.currentRequest;
        if (playbackrequest != null) {
            PlaybackCommand playbackcommand = playbackrequest.command;
            return playbackcommand == PlaybackCommand.STOP || playbackcommand == PlaybackCommand.PLAY;
        }
        return false;
    }

    public void onLaunchedMarket() {
    }

    /**
     * Opens the provider's store listing with a query of id=<provider
     * package>&allow_update=true&referrer=<getPackageName()>. It then logs event 12 with the given
     * entry point and calls onLaunchedMarket. startActivity runs first, so if it throws, nothing
     * is logged and the hook is skipped.
     */
    final void openProviderInMarket(int entryPoint) {
        Uri uri = new Uri.Builder().scheme("market").authority("details")
        .appendQueryParameter("id", provider.getPackageName(context))
        .appendQueryParameter("allow_update", "true")
        .appendQueryParameter("referrer", getPackageName())
        .build();

        final Intent intent = HandleGoogleApiCalls.prepareIntent(context, new Intent("android.intent.action.VIEW")
        .setData(uri)
        .setPackage("com.android.vending")
        .putExtra("overlay", true)
        .putExtra("callerId", "com.google.android.deskclock"));

        context.startActivity(intent);
        analytics.logMusicVolume(provider.source, 12, entryPoint);
        onLaunchedMarket();
    }

    /**
     * Records the latest playback details from the provider and lets the current play or stop
     * request complete from them.
     */
    public final void updatePlaybackState(boolean playback, Uri track, ImageId uri, CharSequence primaryText, CharSequence secondaryText, boolean playing, boolean error, CharSequence errorMessage, int errorCode) {
        if (updatingState) {
            throw new IllegalStateException("Already updating status for this delegate");
        }

        updatingState = true;
        try {
            boolean flag = providerStatus.isBrowseOnline() || providerStatus.isSearchOnline() || providerStatus.isFireOnline();
            boolean flag2 = providerStatus.isBrowseConnecting() || providerStatus.isSearchConnecting() || providerStatus.isFireConnecting();
            // Outside online or connecting states the call does nothing, so reports that arrive
            // after a full disconnect leave playbackState null.
            if (flag || flag2) {
                MusicPlaybackStatus musicplaybackstatus = playbackState;
                String charsequence = java.util.Objects.toString(primaryText, null);
                String charsequence1 = java.util.Objects.toString(secondaryText, null);
                String s = musicplaybackstatus != null ? musicplaybackstatus.primaryText : null;
                String s2 = musicplaybackstatus != null ? musicplaybackstatus.secondaryText : null;
                // The start time carries over while both texts stay equal and is reset to the
                // clock's time when either one changes. Example: an old "Song A"/"Artist" started
                // at 1000 and a new "Song A"/"Artist" keeps 1000, while a new "Song B" gets the
                // current time. With no previous state and both texts null, the start time stays
                // null.
                boolean same = java.util.Objects.equals(charsequence, s) && java.util.Objects.equals(charsequence1, s2);
                Long value = musicplaybackstatus != null ? ((MusicPlaybackStatus) musicplaybackstatus).startTime : null;
                if (!same) {
                    value = Long.valueOf(clock.currentTimeMillis());
                }

                playbackState = new MusicPlaybackStatus(provider, playback, track, uri, charsequence, charsequence1, value, playing, error, errorMessage, errorCode);
                // An equal report is stored but does not involve the queue or the listeners.
                if (!playbackState.equals(musicplaybackstatus)) {
                    // Changed values are formatted here; the results are not used.
                    MusicPlaybackStatus musicplaybackstatus1 = playbackState;
                    if (musicplaybackstatus == null) {
                        String.valueOf(musicplaybackstatus1);
                    } else {
                        boolean oldFromClock = musicplaybackstatus.isFromClock;
                        boolean newFromClock = musicplaybackstatus1.isFromClock;
                        Uri oldTrack = musicplaybackstatus.trackUri;
                        Uri newTrack = musicplaybackstatus1.trackUri;
                        if (!java.util.Objects.equals(oldTrack, newTrack)) {
                            Objects.toString(oldTrack);
                            Objects.toString(newTrack);
                        }
                        TextUtils.equals(musicplaybackstatus.primaryText, musicplaybackstatus1.primaryText);
                        TextUtils.equals(musicplaybackstatus.secondaryText, musicplaybackstatus1.secondaryText);
                        ImageId oldImage = musicplaybackstatus.imageId;
                        ImageId newImage = musicplaybackstatus1.imageId;
                        if (!java.util.Objects.equals(oldImage, newImage)) {
                            Objects.toString(oldImage);
                            Objects.toString(newImage);
                        }
                        boolean oldPlaying = musicplaybackstatus.isPlaying;
                        boolean newPlaying = musicplaybackstatus1.isPlaying;
                        boolean oldError = musicplaybackstatus.hasError;
                        boolean newError = musicplaybackstatus1.hasError;
                        TextUtils.equals(musicplaybackstatus.errorMessage, musicplaybackstatus1.errorMessage);
                    }

                    MusicProviderRequestQueue musicproviderrequestqueue = requestQueue;
                    MusicPlaybackStatus musicplaybackstatus2 = playbackState;
                    PlaybackRequest playbackrequest = musicproviderrequestqueue.currentRequest;
                    if (playbackrequest != null) {
			PlaybackCommand playbackcommand3 = playbackrequest.command;
			// Connect and disconnect requests are only finished by status changes, so playback
			// reports are ignored for them.
			if (playbackcommand3 != PlaybackCommand.CONNECT && playbackcommand3 != PlaybackCommand.DISCONNECT) {
			    // A report not marked isFromClock ends the current request with an error only when
			    // it carries an error message; without one, it is ignored.
			    if (!musicplaybackstatus2.isFromClock) {
				if (((MusicPlaybackStatus) (musicplaybackstatus2)).errorMessage != null) {
				    MusicPlaybackStatus musicplaybackstatus3 = musicplaybackstatus2;
				    musicproviderrequestqueue.finishCurrentRequestWithError(musicplaybackstatus3.positionMs);
				}
			    } else {
				int i = playbackcommand3.ordinal();
				if (i == PlaybackCommand.PLAY.ordinal()) {
				    // A play request succeeds on the first report that shows clock playback
				    // playing after a state that did not: no previous state, not from the clock,
				    // or not playing. It then logs event 5, calls setAlarm on the request's
				    // callbacks and finishes.
				    if ((musicplaybackstatus == null || !musicplaybackstatus.isFromClock || !musicplaybackstatus.isPlaying) && musicplaybackstatus2.isPlaying) {
					musicproviderrequestqueue.analytics.logMusicPlaybackDuration(musicproviderrequestqueue.delegate.provider.source, 5, musicproviderrequestqueue.requestStartTime);
					musicproviderrequestqueue.currentRequest.callbacks.setAlarm(musicproviderrequestqueue.currentRequest.uri);
					musicproviderrequestqueue.finishCurrentRequest();
				    }
				} else if (i == PlaybackCommand.STOP.ordinal()) {
				    // A stop request succeeds only on a change from playing to not playing. With
				    // no previous state, or one that was already stopped, it keeps waiting.
				    if (musicplaybackstatus != null && musicplaybackstatus.isPlaying && !musicplaybackstatus2.isPlaying) {
					musicproviderrequestqueue.analytics.logMusicPlaybackDuration(musicproviderrequestqueue.delegate.provider.source, 6, musicproviderrequestqueue.requestStartTime);
					musicproviderrequestqueue.currentRequest.callbacks.editUri(musicproviderrequestqueue.currentRequest.uri);
					musicproviderrequestqueue.finishCurrentRequest();
				    }
				} else {
				    throw new IllegalStateException("Somehow got: ".concat(musicproviderrequestqueue.currentRequest.command.toString()));
				}
			    }
			}
                    }
                    // State listeners receive the previous state, which may be null, and the new
                    // state, after the queue has reacted.
                    Iterator iterator = stateListeners.iterator();

                    while (iterator.hasNext()) {
                        ((PlaybackStatusListener2)iterator.next()).onStatusChanged(musicplaybackstatus, musicplaybackstatus2);
                    }
                }
            }
        } finally {
            updatingState = false;
        }
    }

    public void onReset() {
        // Not supported by the base delegate.
        throw null;
    }

    /**
     * Called by setProviderStatus before the new status is stored and while its reentrancy flag is
     * set, so calling setProviderStatus from here throws.
     */
    public abstract void onProviderStatusChanged(ProviderStatus ops, ProviderStatus nps);

    public abstract void onErrorCode(int errorCode);

    public abstract void onConnectRequested(ShortcutType connection);

    public abstract void onDisconnectRequested(ShortcutType connection);

    public abstract void onLoadContent(ShortcutType connection, ImageId uri, ImageCallback callback);

    public abstract void onPlayUri(SearchResultsView request, RingtoneDataType oauth_uri, Uri uri);

    public abstract void onPlayRequest(PlayMusicRequest request);

    public abstract void onSearchRequest(ShortcutType connection, SearchItem query);

    public abstract void onStopRequest(PlaybackRequest2 request);

    public abstract void onCustomCommand(String type, SearchResultsView uri, RingtoneDataType callback);
}
