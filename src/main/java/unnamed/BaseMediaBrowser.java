/*
 * Connects a music provider app's media browser service to the app's music choices and tracks that
 * link as a status for each action. onConnected checks the installed version, the network and the
 * service component before it starts a MediaBrowserClient. Connection callbacks then move the API
 * state for BROWSE, SEARCH and FIRE, and mergeStatus tears down the browser, controller, callbacks
 * and package resources once all three are disconnected. Browse and search results arrive as media
 * items, which buildBrowseResult turns into MusicSection entries while album art drawables are
 * cached by URI string. Play, stop and selection are forwarded to the PlaybackController, so those
 * calls need a controller.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.android.deskclock.HandleGoogleApiCalls;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Subclasses supply checkAvailability and may override getHandlers and the extras bundles; the
 * connection and playback entry points are final.
 */
public abstract class BaseMediaBrowser extends MusicDelegate {
    /**
     * Builds the PlaybackController for mediaBrowser; nothing in this class calls it.
     */
    public final ControllerFactory controllerFactory;

    /**
     * Set when a connection attempt starts and nulled only by mergeStatus teardown; while it is
     * non-null, onConnected will not start a second connection.
     */
    public MediaBrowserCompat mediaBrowser;
    /**
     * Released and nulled together with mediaBrowser; playItem and onStop use it without a null
     * check, so they need a live controller.
     */
    public PlaybackController controller;
    /**
     * The last stop or play request handed to the controller.
     */
    public DataTypeSource currentState;
    /**
     * Current browse subscription callback; onPlayUri replaces it and teardown clears it.
     */
    public MediaBrowserCompat.SubscriptionCallback subscriptionCallback;
    /**
     * Current search callback; onPlaySource replaces it, or sets it to null for an empty query.
     */
    public MediaBrowserCompat.SearchCallback searchCallback;

    /**
     * Resources of other packages keyed by package name, used to resolve android.resource art
     * URIs; cleared on teardown so the next connection reloads them.
     */
    private final Map<String, Resources> packageResources = new ArrayMap<>();
    /**
     * Art drawables keyed by URI string; with weak keys an entry can be dropped once its key
     * string is no longer strongly referenced elsewhere.
     */
    private final Map<String, Drawable> drawableCache = new WeakHashMap<>(100);
    /**
     * Created on the first remote art request and dropped on teardown.
     */
    private ImageLoader imageLoader;

    public BaseMediaBrowser(AppComponents components, Context context, RingtoneType providerInfo,
            ControllerFactory controllerFactory) {
        super(components, context, providerInfo, ProviderStatus.of(providerInfo));
        this.controllerFactory = controllerFactory;
    }

    /**
     * When this returns true for the action, onConnected checks for a network before connecting;
     * when false the network is not checked at all.
     */
    public abstract boolean checkAvailability(ActionType action);

    /**
     * Starts a connection for the action or records why it can't. If any action is already
     * connected, this one is marked connected (3) at once; if an attempt is pending, the call does
     * nothing. Otherwise the checks run in order and the first failure sets its status: version 0
     * means uninstalled, then the minimum version, then the network, then whether a browser
     * service component exists.
     */
    @Override
    public final void onConnected(ActionType action) {
        if (providerStatus.isBrowseConnected() || providerStatus.isSearchConnected()
                || providerStatus.isFireConnected()) {
            // We're already connected.
            updateProviderStatus(providerStatus.withApiState(action, 3));
            return;
        }

        if (mediaBrowser != null) {
            // A connection has already been started.
            return;
        }
        long versionCode = getVersionCode(context, type);
        if (versionCode == 0L) {
            updateProviderStatus(providerStatus.withUninstalled());
        } else {
            long requiredMinVersion = getFeatureFlags().getProviderVersionCode(type);
            if (versionCode < requiredMinVersion) {
                getLogger().info("App version installed: %s; required: %s", versionCode, requiredMinVersion);
                updateProviderStatus(providerStatus.withUnusableVersion());
            } else {
                boolean noNetwork = false;
                if (checkAvailability(action)) {
                    NetworkInfo networkInfo = ClockUtils.getActiveNetworkInfo(context);
                    // The network counts as missing only when it is neither connected or
                    // connecting nor BLOCKED, so a blocked network still lets the connection go
                    // ahead; with no active network both flags are false and noNetwork is true.
                    final boolean networkConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                    final boolean networkBlocked =
                            networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
                    noNetwork = !networkConnected && !networkBlocked;
                }
                if (noNetwork) {
                    updateProviderStatus(providerStatus.withNoNetwork());
                } else {
                    // Find the service component name.
                    final PackageManager pm = context.getPackageManager();
                    final String packageName = type.getPackageName(context);
                    final ComponentName componentName;
                    Intent mediaBrowserIntent = new Intent(MediaBrowserService.SERVICE_INTERFACE);
                    mediaBrowserIntent.setPackage(packageName);
                    // Looks for services in the provider package that handle the media browser
                    // service action; the first result with service info wins, so when several
                    // match, the package manager's order decides.
                    List<ResolveInfo> resolveInfos = pm.queryIntentServices(mediaBrowserIntent, PackageManager.GET_RESOLVED_FILTER);
                    ComponentName foundComponent = null;
                    for (ResolveInfo info : resolveInfos) {
                        ServiceInfo componentInfo = info.serviceInfo;
                        if (componentInfo != null) {
                            foundComponent = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
                            break;
                        }
                    }
                    if (foundComponent == null) {
                        getLogger().warn("Unable to locate media browser service component");
                        componentName = null;
                    } else {
                        componentName = foundComponent;
                    }

                    if (componentName == null) {
                        updateProviderStatus(providerStatus.withUnreachable());
                    } else {
                        // mediaBrowser is assigned before connect(), so a repeat onConnected
                        // during the attempt returns early; results arrive through
                        // MediaConnectionCallback.
                        mediaBrowser = new MediaBrowserCompat(context, componentName, new MediaConnectionCallback(this), null);
                        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
                        mediaBrowser.connect();
                    }
                }
            }
        }
    }

    /**
     * Builds one section from browse children; the section is sized by the full child count, even
     * though addMediaItem skips children without flag 2, an id or a title.
     */
    public final MusicSection buildBrowseResult(AudioCategory category, ActionType action,
            String title, List<MediaBrowserCompat.MediaItem> children) {
        MusicSection musicSection = new MusicSection(type, category, title, children.size(), false,
                this.getHandlers());
        for (MediaBrowserCompat.MediaItem child : children) {
            addMediaItem(action, musicSection, child);
        }
        return musicSection;
    }

    public final void addMediaItem(ActionType action,
            MusicSection section, MediaBrowserCompat.MediaItem mediaItem) {
        // Only playable items (flag 2) with an id and a title are added.
        if ((mediaItem.getFlags() & 2) != 0) {
            MediaDescriptionCompat description = mediaItem.getDescription();
            String mediaId = description.getMediaId();
            CharSequence title = description.getTitle();
            if (mediaId != null && title != null) {
                CharSequence album = description.getSubtitle();
                CharSequence subtitle = description.getSubtitle();
                // The entry URI wraps the media id for this provider; selectEntry and playItem get
                // the id back with getMediaId.
                Uri musicUri = RingtoneType.buildMediaUri(type, mediaId);
                final Uri albumArtUri = description.getIconUri();
                final String albumArtUriStr;
                if (albumArtUri == null) {
                    albumArtUriStr = null;
                } else {
                    // Interning gives one shared String instance per distinct art URI, which is
                    // the key used for drawableCache.
                    albumArtUriStr = albumArtUri.toString().intern();
                }
                if (albumArtUriStr != null) {
                    // Caches a drawable for the art URI from the bitmap delivered with the item.
                    getBitmapDrawable(action, albumArtUriStr, description.getIconBitmap());
                }

                section.addEntry(musicUri, title, album, subtitle, albumArtUriStr);
            }
        }
    }

    /**
     * Marks only this action disconnected (1); teardown waits for mergeStatus to see all three
     * disconnected.
     */
    @Override
    public final void onDisconnected(ActionType action) {
        updateProviderStatus(providerStatus.withApiState(action, 1));
    }

    /**
     * Applies the side effects of a status change and returns newStatus unchanged. Teardown runs
     * only on the change into all-disconnected, so repeated offline updates don't disconnect
     * twice; each action's change is then logged by reportStateError.
     */
    @Override
    public final ProviderStatus mergeStatus(ProviderStatus oldStatus, ProviderStatus newStatus) {
        // Disconnect when we're no longer online.
        boolean offlineOld = oldStatus.isBrowseDisconnected()
                && oldStatus.isSearchDisconnected() && oldStatus.isFireDisconnected();
        boolean offlineNew = newStatus.isBrowseDisconnected()
                && newStatus.isSearchDisconnected() && newStatus.isFireDisconnected();
        if (!offlineOld && offlineNew) {
            if (mediaBrowser != null) {
                mediaBrowser.disconnect();
                mediaBrowser = null;
            }
            if (controller != null) {
                controller.release();
                controller = null;
            }
            subscriptionCallback = null;
            searchCallback = null;
            imageLoader = null;
            currentState = null;
            // drawableCache is kept across reconnects; only the per-package Resources are dropped.
            packageResources.clear();
        }

        reportStateError(ActionType.BROWSE, oldStatus, newStatus);
        reportStateError(ActionType.SEARCH, oldStatus, newStatus);
        reportStateError(ActionType.FIRE, oldStatus, newStatus);
        return newStatus;
    }

    /**
     * Forwards the chosen entry to the provider as a custom action, but only when it is newly
     * added to the custom ringtones; choosing the same entry again sends nothing. With no
     * controller the entry is still stored.
     */
    @Override
    public final void onConnectResult(ActionType action, MusicEntry entry) {
        Uri uri = entry.uri;
        String title = entry.title;
        String subtitle = entry.subtitle;
        String artUri = entry.source;
        if (ClockFacade.ringtoneModel().addCustomRingtone(uri, title, subtitle, ImageId.of(artUri), "")) {
            PlaybackController controller = this.controller;
            if (controller != null) {
                controller.sendCustomAction(action, RingtoneType.getMediaId(uri), entry.section.category.tag);
            }
        }
    }

    /**
     * Records the request before stopping; controller must be non-null here.
     */
    @Override
    public final void onStop(StopRequest stopRequest) {
        currentState = stopRequest;
        controller.stop();
    }

    /**
     * Searches the provider for the query. A null or empty query clears searchCallback and reports
     * an empty list without contacting the service; otherwise a new PendingStopTask becomes the
     * search callback and the query goes out with the root extras for the category. A search needs
     * the browser that onConnected creates.
     */
    @Override
    public final void onPlaySource(
            String query, SectionListener listener, AudioCategory audioCategory) {
        if (TextUtils.isEmpty(query)) {
            searchCallback = null;
            listener.onSectionsLoaded(Collections.<MusicSection>emptyList());
        } else {
            searchCallback = new PendingStopTask(this, audioCategory, listener);
            Checks.checkNotNull(mediaBrowser, "mediaBrowser is null");
            MediaBrowserCompat browser = mediaBrowser;
            Bundle extras = createRootExtras(audioCategory);
            MediaBrowserCompat.SearchCallback callback = searchCallback;
            if (TextUtils.isEmpty(query)) {
                throw new IllegalArgumentException("query cannot be empty");
            }
            if (callback == null) {
                throw new IllegalArgumentException("callback cannot be null");
            }
            browser.search(query, extras, callback);
        }
    }

    /**
     * Subscribes to the browse root with suggestion extras for the category. The root is
     * unsubscribed first, so a new MusicGroupSubscription replaces any earlier callback for that
     * id.
     */
    @Override
    public final void onPlayUri(SectionListener listener, AudioCategory audioCategory, Uri uri) {
        Checks.checkNotNull(mediaBrowser, "mediaBrowser is null");
        final String browseId = mediaBrowser.getRoot();
        mediaBrowser.unsubscribe(browseId);
        subscriptionCallback = new MusicGroupSubscription(this, browseId, listener, audioCategory, uri);
        mediaBrowser.subscribe(browseId, createSuggestedExtras(audioCategory), subscriptionCallback);
    }

    /**
     * Stores the request, then either resumes the current session or starts the item by its media
     * id. The bundle carries the request's stream type as the legacy stream type extra and is sent
     * only with playFromMediaId; resuming ignores it.
     */
    @Override
    public final void playItem(PlayMusicRequest request) {
        currentState = request;
        Bundle bundle = new Bundle();
        bundle.putInt("android.media.session.extra.LEGACY_STREAM_TYPE", request.dataType.streamType);

        if (request.resume) {
            controller.play();
        } else {
            controller.playFromMediaId(RingtoneType.getMediaId(request.uri), bundle);
        }
    }

    /**
     * Loads art for albumUri and hands it to callback. A cached drawable is returned at once;
     * otherwise the URI scheme picks the source: android.resource art is read synchronously from
     * the owning package's Resources, content and file URIs go to a BitmapLoadTask, and any other
     * scheme goes through a request queue that is created on first use.
     */
    @Override
    public final void onPlayRequest(
            final ActionType action, final String albumUri, final ImageLoadCallback callback) {
        if (providerStatus.apiStateFor(action) != 3) {
            // Not connected, clear the image.
            callback.onCleared();
            return;
        }

        Drawable drawable = drawableCache.get(albumUri);
        if (drawable != null) {
            callback.onDrawableLoaded(drawable);
            return;
        }

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int requestSize;
        if (action == ActionType.FIRE) {
            // FIRE asks for the screen's longer side, e.g. a 1080x2340 display gives 2340; other
            // actions use the notification large icon size. Only the request queue path uses this
            // size.
            requestSize = Math.max(metrics.heightPixels, metrics.widthPixels);
        } else {
            requestSize = resources.getDimensionPixelSize(R.dimen.notification_large_icon_size);
        }

        Uri uri = Uri.parse(albumUri);
        String scheme = uri.getScheme();
        if ("android.resource".equals(scheme)) {
            String packageName = uri.getAuthority();
            try {
                final List<String> pathSegments = uri.getPathSegments();
                String type = pathSegments.get(0);
                String name = pathSegments.get(1);

                try {
                    resources = packageResources.get(packageName);
                    if (resources == null) {
                        resources = this.context.getPackageManager().getResourcesForApplication(packageName);
                        packageResources.put(packageName, resources);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package becomes an IllegalStateException, which the outer catch
                    // turns into onCleared.
                    throw new IllegalStateException(e);
                }

                int resId = resources.getIdentifier(name, type, packageName);
                drawable = resources.getDrawable(resId);
                // Only FIRE may replace an existing cache entry; other actions store the drawable
                // only when the key is absent.
                if (drawable != null && (drawableCache.get(albumUri) == null || action == ActionType.FIRE)) {
                    drawableCache.put(albumUri, drawable);
                }
                callback.onDrawableLoaded(drawable);
            } catch (Exception e) {
                callback.onCleared();
            }
        } else if ("content".equals(scheme) || "file".equals(scheme)) {
            try {
                // A failure to start the load task clears the image instead of propagating.
                ThreadUtils.executeTask(new BitmapLoadTask(this, action, uri, albumUri, callback), new Void[0]);
            } catch (Exception e) {
                callback.onCleared();
            }
        } else {
            if (imageLoader == null) {
                imageLoader = RequestQueues.newQueue(context);
            }
            imageLoader.add(new ImageRequest(
                    // A new String instance per request, so that requests for identical URIs
                    // are not merged into one pending request.
                    new String(albumUri), new BitmapLoadCallback(this, callback, action, albumUri),
                    requestSize, requestSize, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888,
                    new ErrorCallback(callback)));
        }
    }

    /**
     * When any action is connecting and value is neither 8 nor 7, marks the status online with the
     * controller's account type and moves every connecting action to connected (3). In any other
     * case the status is returned as given. This reads controller, so the controller must exist
     * whenever that branch is taken.
     */
    public final ProviderStatus applyFallbackState(ProviderStatus oldStatus, int value) {
        if (oldStatus.isBrowseConnecting() || oldStatus.isSearchConnecting() || oldStatus.isFireConnecting()) {
            if (value != 8 && value != 7) {
                oldStatus = oldStatus.withAccountType(controller.getAccountType()).withOnline();
                if (oldStatus.isBrowseConnecting()) {
                    oldStatus = oldStatus.withApiState(ActionType.BROWSE, 3);
                }
                if (oldStatus.isSearchConnecting()) {
                    oldStatus = oldStatus.withApiState(ActionType.SEARCH, 3);
                }
                if (oldStatus.isFireConnecting()) {
                    oldStatus = oldStatus.withApiState(ActionType.FIRE, 3);
                }
            }
        }
        return oldStatus;
    }

    /**
     * Publishes the current playback status again with new login and premium flags, keeping its
     * other fields. The error message is kept only while isLogin is false; with no status yet, an
     * empty status with no advertisement is published.
     */
    public final void refreshState(boolean isLogin, boolean isPremium) {
        PlaybackStatus status = playbackStatus;
        if (status != null) {
            updatePlaybackStatus(
                    isLogin, status.musicUri, status.imageId, status.primaryText,
                    status.secondaryText, isPremium, status.advertisement,
                    !isLogin ? status.errorMessage : null);
        } else {
            updatePlaybackStatus(isLogin, null, null, null, null, isPremium, false, null);
        }
    }

    /**
     * When the user isn't logged in, opens the provider's launch activity with a login extra and
     * returns true. Any failure, including a package with no launch intent (putExtra on null),
     * marks the provider unreachable. Other states use the base behaviour.
     */
    @Override
    public boolean installOrUpgrade() {
        if (providerStatus.isNotLoggedIn()) {
            try {
                String mediaPackageName = type.getPackageName(context);
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(mediaPackageName)
                        .putExtra("com.google.android.deskclock.LOGIN", true);
                context.startActivity(HandleGoogleApiCalls.createLaunchIntent(context, launchIntent));
            } catch (Exception e) {
                updateProviderStatus(providerStatus.withUnreachable());
            }
            return true;
        }
        return super.installOrUpgrade();
    }

    /**
     * Extras for the browse root subscription, asking for suggested content of the category's tag.
     */
    public Bundle createSuggestedExtras(AudioCategory category) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(
                "android.service.media.extra.SUGGESTED", true);
        bundle.putString(
                "android.media.browse.SUGGESTED_TYPE", category.tag);
        return bundle;
    }

    /**
     * Extra item providers attached to every section built here; none by default.
     */
    public List<ItemProvider> getHandlers() {
        return Collections.emptyList();
    }

    /**
     * The suggested extras plus a requester package name; onPlaySource sends these with each
     * search.
     */
    public Bundle createRootExtras(AudioCategory category) {
        Bundle bundle = new Bundle();
        bundle.putString("requesterPackageName", "com.google.android.deskclock");
        bundle.putBoolean("android.service.media.extra.SUGGESTED", true);
        bundle.putString("android.media.browse.SUGGESTED_TYPE", category.tag);
        return bundle;
    }

    /**
     * Wraps the bitmap and caches it under key, returning null for a null bitmap. BROWSE and
     * SEARCH reuse a cached drawable, while FIRE builds a fresh one on each call and replaces the
     * cache entry.
     */
    public final Drawable getBitmapDrawable(ActionType action, String key, Bitmap bitmap) {
        if (bitmap == null) {
            // No icon available.
            return null;
        }
        Drawable cachedDrawable = drawableCache.get(key);
        if (cachedDrawable != null && action != ActionType.FIRE) {
            return cachedDrawable;
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawableCache.put(key, drawable);
        return drawable;
    }

    // API states: 1 = disconnected, 2 = connecting, 3 = connected.
    private final void reportStateError(ActionType action, ProviderStatus oldStatus, ProviderStatus newStatus) {
        int oldState = oldStatus.apiStateFor(action);
        int newState = newStatus.apiStateFor(action);
        if (oldState == 1) {
            if (newState == 2) {
                logProviderEvent(action, UserAction.CONNECT, null);
            }
            return;
        } else if (oldState == 2) {
            if (newState == 3) {
                logProviderEvent(action, UserAction.CONNECT_SUCCEEDED, null);
                return;
            } else if (newState != 1) {
                return;
            }
        } else {
            return;
        }
        if (!newStatus.isKnown() || newStatus.isOnline()) {
            return;
        }
        String errorMessage;
        if (ClockUtils.isAtLeastNougat() && !userManager.isUserUnlocked()) {
            errorMessage = "User Is Locked";
        } else if (newStatus.isUninstalled()) {
            errorMessage = "Music App Not Installed";
        } else if (newStatus.isUnusableVersion()) {
            errorMessage = "Music App Requires Update";
        } else if (newStatus.hasNoNetwork()) {
            errorMessage = "No Network";
        } else if (newStatus.isUnreachable()) {
            errorMessage = "Music App Unreachable";
            // State 7 is the error state; its error code gives the reason.
            PlaybackController controller = this.controller;
            if (controller != null && controller.getPlaybackState().getState() == 7) {
                // The error code picks the message; codes outside 0 to 11 keep the generic
                // unreachable message.
                switch (this.controller.getPlaybackState().getErrorCode()) {
                    case 0:
                        errorMessage = "ERROR_CODE_UNKNOWN_ERROR";
                        break;
                    case 1:
                        errorMessage = "ERROR_CODE_APP_ERROR";
                        break;
                    case 2:
                        errorMessage = "ERROR_CODE_NOT_SUPPORTED";
                        break;
                    case 3:
                        errorMessage = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                        break;
                    case 4:
                        errorMessage = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                        break;
                    case 5:
                        errorMessage = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                        break;
                    case 6:
                        errorMessage = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                        break;
                    case 7:
                        errorMessage = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                        break;
                    case 8:
                        errorMessage = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                        break;
                    case 9:
                        errorMessage = "ERROR_CODE_SKIP_LIMIT_REACHED";
                        break;
                    case 10:
                        errorMessage = "ERROR_CODE_ACTION_ABORTED";
                        break;
                    case 11:
                        errorMessage = "ERROR_CODE_END_OF_QUEUE";
                        break;
                    default:
                        errorMessage = "Music App Unreachable";
                        break;
                }
            }
        } else if (newStatus.isNotLoggedIn()) {
            errorMessage = "Music App Requires User Login";
        } else if (newStatus.isUnauthorized()) {
            errorMessage = "Music App Not Authorized For Use With Clock";
        } else if (newStatus.requiresPremium()) {
            errorMessage = "Music App Requires Premium Account";
        } else if (newStatus.isOffline()) {
            errorMessage = "Music App In Offline Mode";
        } else {
            errorMessage = null;
        }
        logProviderEvent(action, UserAction.CONNECT_FAILED, errorMessage);
    }
}
