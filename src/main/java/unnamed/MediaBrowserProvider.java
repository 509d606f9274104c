/*
 * Connects ringtone features to a music app. connect checks install state, version and network
 * before binding the app's media browser service. Status changes drive connection logging, and
 * once all three shortcut types are disconnected they tear down the browser, controller, callbacks
 * and caches. requestTrack searches and requestSuggestions subscribes to the browser root, and
 * createResultList with sendMediaItem turns the returned items into RingtoneRequest lists. search
 * resolves icons from resource, content/file or remote URIs into a drawable cache that
 * createDrawable also fills, while playback goes through the controller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.android.deskclock.HandleGoogleApiCalls;
import com.android.deskclock.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A ringtone provider that communicates with a music app through its media browser service and media session.
 */
public abstract class MediaBrowserProvider extends MusicProvider {

    /**
     * Non-null from the moment connect starts binding until full teardown; connect treats a
     * non-null value as an attempt already in progress, and requestTrack and requestSuggestions
     * require it.
     */
    public MediaOptions mediaBrowser;
    /**
     * Cleared to null on full teardown; playTrack and getMusicAppUnreachableMessage check for null
     * before using it.
     */
    public MediaSessionController controller;
    /**
     * Last request handed to handlePendingRequest or processRequest; cleared on full teardown.
     */
    public MusicRequest request;
    /**
     * Holds the ListRefreshTask of the latest non-empty requestTrack call; an empty query resets
     * it to null.
     */
    public BaseTask searchCallback;

    // Keys are package names, values are the Resources of those packages.
    private final Map<String, Resources> resourcesCache = new ArrayMap<>();
    // Keys are icon URI strings, values are the Drawables loaded for them.
    private final Map<String, Drawable> drawableCache = new WeakHashMap<>(100);

    /**
     * Callback of the latest requestSuggestions subscription, replaced on each call and dropped on
     * full teardown.
     */
    public SubscriptionCallbackBase subscription;
    /**
     * Created lazily by search for remote icon URIs and discarded on full teardown, so it is
     * rebuilt on the next remote load.
     */
    private ImageRequestQueue imageLoader;

    public final ControllerFactory controllerFactory;

    /**
     * @param serviceManager The components this provider depends on.
     * @param context The context used to reach the music app.
     * @param providerType The type of music app to track when querying and playing ringtone songs.
     * @param controllerFactory Creates {@link MediaSessionController} objects tied to specific music apps.
     */
    public MediaBrowserProvider(RingtoneComponents serviceManager, Context context, RingtoneType providerType,
            ControllerFactory controllerFactory) {
        super(serviceManager, context, providerType, ProviderStatus.createDefault(providerType));

        this.controllerFactory = controllerFactory;
    }

    @Override
    public final void handlePendingRequest(LocalPlayback request) {
        // The request is stored first, so it is already in place when reconnect is called.
        this.request = request;
        controller.reconnect();
    }

    @Override
    public final void onProviderStatusChanged(ProviderStatus previousStatus, ProviderStatus newStatus) {
        // A status counts as disconnected only when browse, search and fire are all disconnected;
        // a single connected or connecting type keeps everything alive.
        final boolean wasDisconnected = previousStatus.isBrowseApiDisconnected()
                && previousStatus.isSearchApiDisconnected()
                && previousStatus.isFireApiDisconnected();
        final boolean isDisconnected = newStatus.isBrowseApiDisconnected()
                && newStatus.isSearchApiDisconnected()
                && newStatus.isFireApiDisconnected();
        // Teardown runs only on the transition into fully disconnected, so later updates that stay
        // fully disconnected skip it.
        if (!wasDisconnected && isDisconnected) {
            // Set everything to null so we can start over and get everything fresh when we reconnect.
            if (mediaBrowser != null) {
                // The browser is disconnected through its impl before the field is dropped, and
                // the null field then lets connect start a new binding.
                mediaBrowser.impl.disconnect();
                mediaBrowser = null;
            }
            if (controller != null) {
                controller.disconnect();
                controller =  null;
            }
            subscription = null;
            searchCallback = null;
            imageLoader = null;
            request = null;
            // Package Resources are cleared, but the drawable cache is kept, so icons loaded
            // before a disconnect can still be served from memory.
            resourcesCache.clear();
        }

        // Make sure active BROWSE, SEARCH, and FIRE callbacks are notified of this change.
        reportFailure(ShortcutType.BROWSE, previousStatus, newStatus);
        reportFailure(ShortcutType.SEARCH, previousStatus, newStatus);
        reportFailure(ShortcutType.FIRE, previousStatus, newStatus);
    }

    /**
     * Logs the outcome of a connection attempt for the given shortcut type.
     *
     * @param type The type of Shortcut this provider is servicing.
     * @param previousStatus The previous status of this provider.
     * @param newStatus The new status of this provider.
     */
    private final void reportFailure(ShortcutType type, ProviderStatus previousStatus, ProviderStatus newStatus) {
        // Only three transitions are logged: 1 to 2 as CONNECT, 2 to 3 as CONNECT_SUCCEEDED, and 2
        // to 1 as CONNECT_FAILED when the app state is neither idle nor ten; anything else, such
        // as 3 to 1, logs nothing.
        final int previousConnectionState = previousStatus.getConnectionState(type);
        final int newConnectionState = newStatus.getConnectionState(type);
        // Connection states: 1 is disconnected, 2 is connecting, 3 is connected.
        if (previousConnectionState == 1) {
            if (newConnectionState == 2) {
                logActionEvent(type, UserAction.CONNECT, null);
            }
        } else if (previousConnectionState == 2) {
            final String failMessage;
            if (newConnectionState == 3) {
                logActionEvent(type, UserAction.CONNECT_SUCCEEDED, null);
            } else if (newConnectionState == 1 && newStatus.isAppStateNotIdle()
                    && !newStatus.isAppStateTen()) {
                // The locked-user check comes first, so on Nougat and later a locked user is
                // reported as such whatever the app state; the remaining app states are tested in
                // order, the first match wins, and null is sent when none matches.
                if (ClockUtils.isAtLeastNougat() && !userManager.isUserUnlocked()) {
                    failMessage = "User Is Locked";
                } else if (newStatus.isAppStateTwo()) {
                    failMessage = "Music App Not Installed";
                } else if (newStatus.isAppStateThree()) {
                    failMessage = "Music App Requires Update";
                } else if (newStatus.isAppStateFour()) {
                    failMessage = "No Network";
                } else if (newStatus.isAppStateFive()) {
                    // App state five takes its message from the controller's playback error when
                    // one is available.
                    failMessage = getMusicAppUnreachableMessage();
                } else if (newStatus.isAppStateSix()) {
                    failMessage = "Music App Requires User Login";
                } else if (newStatus.isAppStateSeven()) {
                    failMessage = "Music App Not Authorized For Use With Clock";
                } else if (newStatus.isAppStateEight()) {
                    failMessage = "Music App Requires Premium Account";
                } else if (newStatus.isAppStateNine()) {
                    failMessage = "Music App In Offline Mode";
                } else {
                    failMessage = null;
                }
                logActionEvent(type, UserAction.CONNECT_FAILED, failMessage);
            }
        }
    }

    /**
     * @return String describing the error reported by the music app's playback state, if any.
     */
    private String getMusicAppUnreachableMessage() {
        // Stays the default unless a controller exists and its playback state is STATE_ERROR with
        // one of the listed codes; each listed code maps to its constant's name, e.g.
        // ERROR_CODE_END_OF_QUEUE, and any other code keeps the default.
        String errorMessage = "Music App Unreachable";
        if (controller != null) {
            PlaybackStateCompat musicAppPlaybackState = controller.getPlaybackState();
            int playbackState = musicAppPlaybackState.mState;
            if (playbackState == PlaybackStateCompat.STATE_ERROR) {
                switch (controller.getPlaybackState().mErrorCode) {
                    case PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR:
                        errorMessage = "ERROR_CODE_UNKNOWN_ERROR";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_APP_ERROR:
                        errorMessage = "ERROR_CODE_APP_ERROR";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_NOT_SUPPORTED:
                        errorMessage = "ERROR_CODE_NOT_SUPPORTED";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED:
                        errorMessage = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED:
                        errorMessage = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_CONCURRENT_STREAM_LIMIT:
                        errorMessage = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_PARENTAL_CONTROL_RESTRICTED:
                        errorMessage = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_NOT_AVAILABLE_IN_REGION:
                        errorMessage = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_CONTENT_ALREADY_PLAYING:
                        errorMessage = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_SKIP_LIMIT_REACHED:
                        errorMessage = "ERROR_CODE_SKIP_LIMIT_REACHED";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED:
                        errorMessage = "ERROR_CODE_ACTION_ABORTED";
                        break;
                    case PlaybackStateCompat.ERROR_CODE_END_OF_QUEUE:
                        errorMessage = "ERROR_CODE_END_OF_QUEUE";
                        break;
                }
            }

        }
        return errorMessage;
    }

    @Override
    public void invalidate() {
        // Only app states six, two and three have a recovery action; any other status throws, so
        // callers must invoke this only in those states.
        if (providerStatus.isAppStateSix()) {
            try { // Launch the login activity in the Music App.
                final PackageManager pm = context.getPackageManager();
                final String musicAppPackage = providerType.getPackageName(context);
                Intent launch = pm.getLaunchIntentForPackage(musicAppPackage);
                // Any exception while building or starting the login intent, including a package
                // without a launch intent, moves the status to app state five instead of
                // propagating.
                launch = launch.putExtra("com.google.android.deskclock.LOGIN", true);
                context.startActivity(HandleGoogleApiCalls.wrapIntent(context, launch));
            } catch (Exception e) {
                updateProviderStatus(providerStatus.withAppState5());
            }
        } else if (providerStatus.isAppStateTwo()) {
            // States two and three open the app's store listing, with an install or an upgrade
            // label.
            launchStoreListing("Music App Install");
        } else if (providerStatus.isAppStateThree()) {
            launchStoreListing("Music App Upgrade");
        } else {
            final String status = String.valueOf(providerStatus);
            // The builder is sized for the 19-character prefix plus the status text.
            throw new IllegalStateException(new StringBuilder(19 + status.length())
                    .append("Unexpected status: ").append(status).toString());
        }
    }

    @Override
    public final void connect(ShortcutType type) {
        // A single browser serves all three types, so if any of them is already connected the
        // requested type is simply marked connected (3) without a new binding.
        if (providerStatus.isBrowseApiConnected()
                || providerStatus.isSearchApiConnected()
                || providerStatus.isFireApiConnected()) {
            updateProviderStatus(providerStatus.withConnectionState(type, 3)); // Connected.
            return;
        }
        if (mediaBrowser != null) {
            // Do nothing. An attempt to connect is already in progress.
            return;
        }
        final long installedVersion = getInstalledVersionCode(context, providerType);
        if (installedVersion == 0) { // Music app is not installed.
            ProviderStatus status = providerStatus;
            // The status is rebuilt as app state 2 with all three types disconnected (1) only when
            // it differs; otherwise the current object is passed on unchanged, and the same
            // pattern is used for states 3 and 4 below.
            if (status.appState != 2 || !status.isAllApisDisconnected()) {
                status = new ProviderStatus(status.provider, 2, 1, 1, 1, status.accountType);
            }
            updateProviderStatus(status);
            return;
        }
        final SettingsReader settings = getSettings();
        final RingtoneType provider = providerType;
        // Starts at the same default used by case 3, which keeps it when running below Nougat.
        long requiredVersion = 19021004L;

        // The switch uses the enum ordinal, so reordering RingtoneType constants changes which
        // setting applies; ordinal 0 and any added constant reach the default branch and throw.
        switch (provider.ordinal()) {
            case 1: // Spotify
                // Each minimum version can be overridden through settings, with the literal as the
                // fallback.
                requiredVersion = settings.getLong("deskclock:spotify_app_version_code", 58990700L);
                break;
            case 2: // YouTube Music
                requiredVersion = settings.getLong("deskclock:ytm_app_version_code", 36750000L);
                break;
            case 3: // Pandora
                if (ClockUtils.isAtLeastNougat()) {
                    requiredVersion = settings.getLong("deskclock:pandora_app_version_code", 19021004L);
                }
                break;
            case 4: // Calm
                requiredVersion = settings.getLong("deskclock:calm_app_version_code", 4120062L);
                break;
            default:
                throw new IllegalArgumentException(new StringBuilder(21 + String.valueOf(provider).length())
                        .append("Unexpected provider: ").append(String.valueOf(provider)).toString());
        }
        // The comparison is strict: an installed version equal to the required one passes.
        if (installedVersion < requiredVersion) { // Music app is outdated
            getLogger().debug("App version installed: %s; required: %s", installedVersion, requiredVersion);
            ProviderStatus status = providerStatus;
            if (status.appState != 3 || !status.isAllApisDisconnected()) {
                status = new ProviderStatus(status.provider, 3, 1, 1, 1, status.accountType);
            }
            updateProviderStatus(status);
            return;
        }
        // The network check runs only for types the subclass reports through isSupported; other
        // types go straight to binding.
        if (isSupported(type)) {
            final NetworkInfo network = ClockUtils.getActiveNetworkInfo(context);
            // Connected-or-connecting counts as available, and a BLOCKED network is not treated as
            // missing; e.g. with no active network isAvailable and isBlocked are both false, which
            // sets app state 4.
            final boolean isAvailable = network != null && network.isConnectedOrConnecting();
            final boolean isBlocked = network != null
                    && network.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
            if (!isAvailable && !isBlocked) { // No network
                ProviderStatus status = providerStatus;
                if (status.appState != 4 || !status.isAllApisDisconnected()) {
                    status = new ProviderStatus(status.provider, 4, 1, 1, 1, status.accountType);
                }
                updateProviderStatus(status);
                return;
            }
        }
        // Use the first MediaBrowserService component declared by the music app.
        final PackageManager pm = context.getPackageManager();
        final String musicAppPackage = providerType.getPackageName(context);
        final Intent intent = new Intent(android.service.media.MediaBrowserService.SERVICE_INTERFACE)
                .setPackage(musicAppPackage);
        ComponentName componentName = null;
        // Entries without serviceInfo are skipped, and the first one that has it is used.
        for (ResolveInfo info : pm.queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER)) {
            if (info.serviceInfo != null) {
                componentName = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
                break;
            }
        }
        if (componentName == null) {
            getLogger().warn("Unable to locate media browser service component");
        }
        if (componentName == null) {
            // Without a browser service the app is treated as unreachable through app state 5,
            // which reportFailure maps to the controller-derived message.
            updateProviderStatus(providerStatus.withAppState5());
            return;
        }
        // Assigning the field before connecting makes later connect calls return early while this
        // attempt is pending; the connection callback receives this provider.
        mediaBrowser = new MediaOptions(context, componentName, new MediaBrowserConnectionCallback(this));
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        mediaBrowser.impl.connect();
    }

    /** @param type The type of Shortcut this provider is servicing. */
    public abstract boolean isSupported(ShortcutType type);

    @Override
    public final void disconnect(ShortcutType type) {
        // Only this type's state changes; teardown happens in onProviderStatusChanged once all
        // three types are disconnected.
        updateProviderStatus(providerStatus.withConnectionState(type, 1)); // Disconnected.
    }

    /**
     * Load or download an image icon, then forward the result to the caller.
     *
     * @param type The type of Shortcut this Callback is servicing.
     * @param iconKey The key used to store this icon in the drawable cache for future use.
     * @param callback Forwards the loaded Drawable to a UI specific implementation.
     */
    @Override
    public final void search(final ShortcutType type, final String iconKey, final IconCallback callback) {
        // onLoadStarted is invoked whenever this type isn't connected (3), before and
        // independently of the cache lookup, and again on load failures below.
        if (providerStatus.getConnectionState(type) != 3) {
            callback.onLoadStarted();
        }
        final Drawable drawable = drawableCache.get(iconKey);
        if (drawable != null) {
            // A cache hit is delivered through a Handler on the main looper, so the callback runs
            // asynchronously on the main thread even though the hit itself is synchronous.
            new Handler(context.getMainLooper()).post(() -> callback.onIconLoaded(drawable));
            return;
        }

        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // FIRE icons are sized to the larger screen side, e.g. 1080x2400 gives 2400, and other
        // types to the notification large-icon width; only the remote branch uses this size.
        final int size = type == ShortcutType.FIRE
                ? Math.max(metrics.heightPixels, metrics.widthPixels) // Screen Dimension
                : resources.getDimensionPixelSize(R.dimen.notification_large_icon_width);

        final Uri uri = Uri.parse(iconKey);
        final String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            final String packageName = uri.getAuthority();
            Resources res;
            try {
                final List<String> segments = uri.getPathSegments();
                final String resourceType = segments.get(0);
                final String resourceName = segments.get(1);
                try {
                    // First check if we've already got a Resources for the package.
                    res = resourcesCache.get(packageName);
                    // No Resources exists for the package, create one.
                    if (res == null) {
                        // Resources are cached per package until full teardown, so repeated icons
                        // from one package skip the PackageManager lookup.
                        res = context.getPackageManager().getResourcesForApplication(packageName);
                        resourcesCache.put(packageName, res);
                    }
                } catch (PackageManager.NameNotFoundException nfe) {
                    // Wrapping the missing-package error lets the outer catch handle it like a bad
                    // path or a missing resource: the callback gets onLoadStarted instead of an
                    // icon.
                    throw new IllegalStateException(nfe);
                }

                final Drawable loaded = res.getDrawable(res.getIdentifier(resourceName, resourceType, packageName));
                // A newly loaded drawable is cached only if no entry exists, except for FIRE,
                // which always overwrites, matching createDrawable; here the callback runs on the
                // calling thread, unlike on the cache-hit path.
                if (loaded != null && (drawableCache.get(iconKey) == null || type == ShortcutType.FIRE)) {
                    drawableCache.put(iconKey, loaded);
                }
                callback.onIconLoaded(loaded);
            } catch (Exception e) {
                callback.onLoadStarted();
            }
        } else if ("content".equals(scheme) || "file".equals(scheme)) {
            try {
                // Local content and file URIs are loaded by an async task that also receives the
                // cache key.
                ClockUtils.executeAsyncTask(new ImageLoadTask(this, type, uri, iconKey, callback), new Void[0]);
            } catch (Exception e) {
                callback.onLoadStarted();
            }
        } else {
            // The queue is created on the first remote load and reused until teardown.
            if (imageLoader == null) {
                imageLoader = AppInitializer.createImageQueue(context);
            }
            // Load the image on a background thread, cache it with the specified key, and notify the callback.
            final ImageLoadRequest loadImageInfo = new ImageLoadRequest(
                    new String(iconKey),
                    new BitmapLoadHandler(this, callback, type, iconKey),
                    size, size, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888,
                    new CallbackForwarder(callback));
            // The request decodes into at most size by size pixels with CENTER_INSIDE and
            // ARGB_8888, and BitmapLoadHandler receives the key and callback for the result.
            imageLoader.add(loadImageInfo);
        }
    }

    /**
     * Re-publishes the current playback status with new playing and buffering flags, keeping its
     * URI, image and texts; the stored error message is dropped when playsWhileNotPrepared is
     * true, and with no status every field is null and the advertisement flag is false.
     */
    public final void updatePlaybackState(boolean playsWhileNotPrepared, boolean bufferingIndicator) {
        final PlaybackStatus status = playbackStatus;
        if (status != null) {
            updatePlaybackStatus(playsWhileNotPrepared, status.musicUri,
                    status.imageId, status.primaryText, status.secondaryText,
                    bufferingIndicator,
                    status.isAdvertisement,
                    playsWhileNotPrepared ? null : status.errorMessage);
        } else {
            updatePlaybackStatus(playsWhileNotPrepared, null, null, null, null,
                    bufferingIndicator, false, null);
        }
    }

    @Override
    public final void playTrack(ShortcutType type, final RingtoneItem song) {
        // The command goes out only if the ringtone model accepted the song and a controller
        // exists; reading the field into a local keeps one instance for both the check and the
        // call, since teardown can null the field.
        if (getRingtoneModel().setRingtone(song.uri, song.title, song.subtitle, song.extra)) {
            final MediaSessionController controller = this.controller;
            if (controller != null) {
                controller.sendCommand(type, RingtoneType.getMediaId(song.uri), song.request.id);
            }
        }
    }

    @Override
    public final void requestTrack(String query, final RequestListener request, AlarmChannel channel) {
        // An empty query is answered at once with an empty list and clears the pending search
        // callback, without touching the browser.
        if (TextUtils.isEmpty(query)) {
            searchCallback = null;
            request.onResults(Collections.emptyList());
            return;
        }

        // The new callback replaces any earlier one, and a missing browser fails the checkNotNull
        // below.
        searchCallback = new ListRefreshTask(this, channel, request);
        Checks.checkNotNull(mediaBrowser, "mediaBrowser is null");
        final MediaOptions browser = mediaBrowser;
        final Bundle extras = buildRootBundle(channel);
        final BaseTask callback = searchCallback;
        if (TextUtils.isEmpty(query)) {
            throw new IllegalArgumentException("query cannot be empty");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        // The search carries the root bundle, which adds the requester package to the suggested
        // flag and the channel type.
        browser.impl.search(query, extras, callback);
    }

    @Override
    public final void requestSuggestions(RequestListener listener, AlarmChannel channel, Uri uri) {
        Checks.checkNotNull(mediaBrowser, "mediaBrowser is null");
        // The previous subscription on the root is removed first, so a repeated call replaces the
        // old subscription rather than adding a second one.
        final String rootId = mediaBrowser.impl.getRoot();
        mediaBrowser.unsubscribe(rootId);
        subscription = new ChildrenLoadedCallback(this, rootId, listener, channel, uri);
        mediaBrowser.subscribe(rootId, buildSuggestedBundle(channel), subscription);
    }

    @Override
    public final void processRequest(PlayMusicRequest request) {
        // Default-URI requests are rejected up front, and the request's stream type is passed as
        // the legacy stream type extra.
        Checks.checkArgument(!request.isDefaultUri(), "Media Browser should never receive a silent play music request");
        this.request = request;
        final Bundle extras = new Bundle();
        extras.putInt("android.media.session.extra.LEGACY_STREAM_TYPE", request.dataType.streamType);
        final boolean isAlarm = request.canFallback;
        // The media id comes from the request URI through RingtoneType.getMediaId, the same
        // mapping playTrack uses.
        controller.playFromSearch(request.connectionType, RingtoneType.getMediaId(request.uri), extras);
    }

    /**
     * @param type The type of Shortcut being serviced.
     * @param id The cache key of the drawable.
     * @param artwork The bitmap to wrap, or {@code null}.
     * @return A drawable for the artwork, taken from the cache where possible, or {@code null} if there is no
     *  artwork.
     */
    public final Drawable createDrawable(ShortcutType type, String id, Bitmap artwork) {
        // Null artwork leaves the cache untouched; otherwise a non-FIRE hit returns the cached
        // drawable, and every other case builds a new BitmapDrawable that overwrites the entry.
        if (artwork != null) {
            final Drawable result = drawableCache.get(id);
            // FIRE requests always replace the cached drawable.
            if (result != null && type != ShortcutType.FIRE) {
                return result;
            }

            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), artwork);
            drawableCache.put(id, drawable);
            return drawable;
        }
        return null;
    }

    /**
     * Marks the request as suggested and names the channel; requestSuggestions uses it for the
     * root subscription.
     */
    public Bundle buildSuggestedBundle(AlarmChannel channel) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("android.service.media.extra.SUGGESTED", true);
        bundle.putString("android.media.browse.SUGGESTED_TYPE", channel.channelName);
        return bundle;
    }

    /**
     * Same keys as buildSuggestedBundle plus the requester package name, used for requestTrack
     * searches.
     */
    public Bundle buildRootBundle(AlarmChannel channel) {
        final Bundle bundle = new Bundle();
        bundle.putString("requesterPackageName", "com.google.android.deskclock");
        bundle.putBoolean("android.service.media.extra.SUGGESTED", true);
        bundle.putString("android.media.browse.SUGGESTED_TYPE", channel.channelName);
        return bundle;
    }

    /**
     * Create a set of results that interops with the Picker UI.
     *
     * @param channel The channel the results belong to.
     * @param type The type of Shortcut being serviced.
     * @param request The search query that returned these results.
     * @param mediaItems The media items returned by the music app.
     * @return The RingtoneRequest containing the playable items.
     */
    public final RingtoneRequest createResultList(AlarmChannel channel, ShortcutType type, String request, List<MediaBrowserCompat.MediaItem> mediaItems) {
        // The count passed is mediaItems.size(), taken before sendMediaItem drops any items, so it
        // can exceed the number of items actually added.
        final RingtoneRequest ringtoneRequest = new RingtoneRequest(providerType, channel, request, mediaItems.size(), null, getRootItems());
        for (MediaBrowserCompat.MediaItem item : mediaItems) {
            sendMediaItem(type, ringtoneRequest, item);
        }
        return ringtoneRequest;
    }

    public final void sendMediaItem(ShortcutType type, RingtoneRequest ringtoneRequest, MediaBrowserCompat.MediaItem item) {
        // Only playable items are added.
        if ((item.mFlags & MediaBrowserCompat.MediaItem.FLAG_PLAYABLE) == 0) {
            return;
        }
        MediaDescriptionCompat description = item.mDescription;
        String mediaId = description.mMediaId;
        CharSequence title = description.b;
        // Items without a media id or a title (description.b) are skipped as well.
        if (mediaId == null || title == null) {
            return;
        }
        final CharSequence subtitle = description.c;
        final Uri uri = RingtoneType.createUri(providerType, mediaId);

        final Uri iconUri = description.mIconUri;
        // Interning makes equal icon URI strings share one instance, which then serves as the key
        // for both the drawable cache and the item.
        String iconUriString = iconUri == null ? null : iconUri.toString().intern();
        if (iconUriString != null) { // Pre-populate the drawable in the cache.
            // Pre-caching uses the icon bitmap bundled with the description; a null bitmap leaves
            // the cache as is, so search loads that icon later.
            createDrawable(type, iconUriString, description.mIcon);
        }

        // The subtitle (description.c) fills both subtitle slots of addItem.
        ringtoneRequest.addItem(uri, title, subtitle, subtitle, iconUriString);
    }

    public List<RingtoneSource> getRootItems() {
        // The default root list is empty, and subclasses can override it because the method isn't
        // final.
        return Collections.emptyList();
    }

    /**
     * Unless the given code is 7 or 8, aligns the status with the controller's version and marks every
     * connecting API as connected.
     *
     * @param status The current status of this provider.
     * @param errorCode The code reported by the music app.
     * @return The updated status.
     */
    public final ProviderStatus normalizeStatus(ProviderStatus status, int errorCode) {
        // Example: browse 2, search 1 and fire 2 with code 0 become browse 3, search 1 and fire 3,
        // with app state 10 and accountType set to the controller version; codes 7 or 8, or no
        // connecting type, return the status unchanged.
        if (status.isBrowseApiConnecting() || status.isSearchApiConnecting() || status.isFireApiConnecting()) {
            if (errorCode != 8 && errorCode != 7) {
                final int versionCode = controller.getVersion();
                if (status.accountType != versionCode) {
                    // A new status is built only when the version differs, carrying every other
                    // field over.
                    status = new ProviderStatus(status.provider, status.appState,
                            status.searchApi, status.browseApi, status.fireApi,
                            versionCode);
                }
                status = status.withAppState10();
                if (status.isBrowseApiConnecting()) {
                    status = status.withConnectionState(ShortcutType.BROWSE, 3);
                }
                if (status.isSearchApiConnecting()) {
                    status = status.withConnectionState(ShortcutType.SEARCH, 3);
                }
                if (status.isFireApiConnecting()) {
                    status = status.withConnectionState(ShortcutType.FIRE, 3);
                }
            }
        }
        return status;
    }
}
