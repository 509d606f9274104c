/*
 * Connects the clock's music model to a media app's MediaBrowserService and tracks provider
 * readiness through ProviderStatus. onConnectRequested checks the installed app version and the
 * network, resolves the service component, then creates a MediaBrowserClient and connects it with
 * a ConnectionCallbackImpl. onProviderStatusChanged tears down the browser, session and cached
 * resources when all three APIs become ready, and logs each API's transition. Browsing, playing,
 * stopping and searching go through mediaBrowser and the mediaContext transport controls, so both
 * must be set first. Artwork is loaded three ways and cached as drawables keyed by the image id
 * string.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaBrowserCompat$SearchResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.android.deskclock.HandleGoogleApiCalls;
import com.android.deskclock.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public abstract class MediaBrowserMusicModelDelegate extends MusicModelDelegate {

    public static final Logger2 LOG = Logger2.create("com/android/deskclock/data/MediaBrowserMusicModelDelegate");

    /**
     * Resources of other packages, keyed by URI authority, used to resolve android.resource
     * artwork; cleared on teardown so a reinstalled package is looked up again.
     */
    private final Map resourcesByAuthority;

    /**
     * Drawables keyed by image id string with weak keys and initial capacity 100, so an entry can
     * vanish once nothing else holds its key string; it is not cleared on teardown.
     */
    private final Map drawableCache;

    private final MediaSessionBinder connectivityManager;

    private final LoginChecker loginChecker;

    public final ProviderConfig providerConfig;

    public final DefaultRingtone settings;

    /**
     * Source of the provider app's version code, which onConnectRequested compares against the
     * minimum version flag.
     */
    final SystemStateMonitor lastUpdateStore;

    /**
     * Receives the transition logs written by updateStatus.
     */
    final ClearcutEventTrackerImpl musicProvider;

    /**
     * Null until onConnectRequested creates it and again after teardown; while it is non-null,
     * further connect requests return early.
     */
    public MediaBrowserClient mediaBrowser;

    public BrowserSubscriptionCallback subscriptionCallback;

    /**
     * The most recent play or stop request handed to onPlayRequest or onStopRequest.
     */
    public DataTypeHolder pendingRequest;

    /**
     * Media session wrapper whose transport controls carry play and stop; released and marked
     * destroyed on teardown.
     */
    public BaseCallbackService mediaContext;

    /**
     * Receives the results of the current search; replaced for each query and set to null for an
     * empty one.
     */
    public BundleUtils searchCallback;

    /**
     * Created on first use for network artwork, then reused until teardown.
     */
    private ImageLoader imageLoader;

    public MediaBrowserMusicModelDelegate(
            ProviderComponent componentRegistry,
            Context context,
            Clock clock,
            RingtoneType provider,
            ProviderConfig providerConfig,
            ClearcutEventTrackerImpl musicProvider,
            SystemStateMonitor lastUpdateStore,
            LoginChecker loginChecker,
            DefaultRingtone settings,
            SoundEventLogger metricsLogger,
            MediaSessionBinder connectivityManager) {
        // The initial status has the app state, all three API states and the account type set to
        // 1.
        super(
                componentRegistry,
                context,
                clock,
                provider,
                new ProviderStatus(provider, 1, 1, 1, 1, 1), musicProvider,
                metricsLogger);
        resourcesByAuthority = new ArrayMap();
        drawableCache = new WeakHashMap(100);
        this.providerConfig = providerConfig;
        this.musicProvider = musicProvider;
        this.connectivityManager = connectivityManager;
        this.lastUpdateStore = lastUpdateStore;
        this.loginChecker = loginChecker;
        this.settings = settings;
    }

    @Override
    public final void onProviderStatusChanged(ProviderStatus oldStatus, ProviderStatus newStatus) {
        // An API counts as ready only when browse, search and fire are all ready, so teardown runs
        // just on the step from not-all-ready to all-ready.
        boolean oldPrimaryReady = oldStatus.isBrowseReady() && oldStatus.isSearchReady() && oldStatus.isFireReady();
        boolean newPrimaryReady = newStatus.isBrowseReady() && newStatus.isSearchReady() && newStatus.isFireReady();
        if (!oldPrimaryReady && newPrimaryReady) {
            MediaBrowserClient client = mediaBrowser;
            if (client != null) {
                CallbackHandle impl = client.impl;
                MediaSessionBinder binder = impl.serviceBinder;
                if (binder != null) {
                    Messenger messenger = impl.callbacksMessenger;
                    if (messenger != null) {
                        try {
                            // Unregisters the client messenger from the service.
                            binder.sendRequest(7, null, messenger);
                        } catch (RemoteException e) {
                            Log.i("MediaBrowserCompat", "Remote error unregistering client messenger.");
                        }
                    }
                }
                // The framework browser is disconnected even if the binder or messenger was
                // missing or the unregister call failed.
                impl.frameworkBrowser.disconnect();
                mediaBrowser = null;
            }

            BaseCallbackService session = mediaContext;
            if (session != null) {
                session.release();
                // Marking the session destroyed makes onPlayRequest and onStopRequest throw
                // instead of using a released session.
                session.destroyed = true;
                mediaContext = null;
            }

            subscriptionCallback = null;
            searchCallback = null;
            imageLoader = null;
            pendingRequest = null;
            resourcesByAuthority.clear();
        }

        // Transition logging runs for every status change, whether or not teardown happened.
        updateStatus(ShortcutType.BROWSE, oldStatus, newStatus);
        updateStatus(ShortcutType.SEARCH, oldStatus, newStatus);
        updateStatus(ShortcutType.FIRE, oldStatus, newStatus);
    }

    /**
     * Logs only three transitions of one API: 1 to 2, 2 to 3, and 2 to 1; all others are ignored.
     * For example old 2 and new 1, with isPastStateOne true, isState10 false, an unlocked user and
     * isState3 true, logs detail 5.
     */
    private void updateStatus(ShortcutType apiType, ProviderStatus oldStatus, ProviderStatus newStatus) {
        int oldState = oldStatus.apiStateFor(apiType);
        int newState = newStatus.apiStateFor(apiType);
        MusicSource source = this.provider.musicSource;
        int type = RingtoneUtils.toCode(apiType);

        if (oldState == 1) {
            if (newState == 2) {
                musicProvider.logMusicPlayback(source, type, 4);
                return;
            }
            return;
        }

        if (oldState == 2) {
            // Detail 3 is kept when the user is still locked, because the branch that refines it
            // is skipped.
            int state = 3;
            if (newState == 3) {
                ClearcutEventTrackerImpl tracker = musicProvider;
                Intrinsics.checkNotNullParameter(source, "musicProvider");
                tracker.logMusicEvent(source, 4, 3, 0, type, 0);
                return;
            }
            if (newState == 1) {
                // A drop from 2 back to 1 is logged only once the status has passed state one and
                // is not in state ten.
                if (!newStatus.isPastStateOne() || newStatus.isState10()) {
                    return;
                }
            } else {
                return;
            }

            if (userManager.isUserUnlocked()) {

                if (newStatus.isState2()) {
                    state = 4;
                } else if (newStatus.isState3()) {
                    state = 5;
                } else if (newStatus.isState4()) {
                    state = 6;
                } else if (newStatus.isState5()) {
                    state = 0;
                    // When the session's playback state is 7, the detail comes from the playback
                    // error code; code 2, for example, becomes 16.
                    if (mediaContext != null && mediaContext.getPlaybackState().state == 7) {
                        state = toUiStatus(mediaContext.getPlaybackState().errorCode);
                    }
                } else if (newStatus.isState6()) {
                    state = 7;
                } else if (newStatus.isState7()) {
                    state = 8;
                } else if (newStatus.isState8()) {
                    state = 9;
                } else if (newStatus.isState9()) {
                    state = 10;
                } else {
                    state = 0;
                }

            }
            musicProvider.logMusicSource(source, type, 4, state);
        }
    }

    /**
     * Maps codes 0 through 11 to 14 through 25, adding 14 to each (code 5 gives 19); any other
     * code, negative ones included, gives 0.
     */
    public static final int toUiStatus(int code) {
        int status;
        switch (code) {
            case 0:
                status = 14;
                break;
            case 1:
                status = 15;
                break;
            case 2:
                status = 16;
                break;
            case 3:
                status = 17;
                break;
            case 4:
                status = 18;
                break;
            case 5:
                status = 19;
                break;
            case 6:
                status = 20;
                break;
            case 7:
                status = 21;
                break;
            case 8:
                status = 22;
                break;
            case 9:
                status = 23;
                break;
            case 10:
                status = 24;
                break;
            case 11:
                status = 25;
                break;
            default:
                status = 0;
        }

        return status;
    }

    /**
     * A null bitmap returns null and leaves the cache alone. For FIRE a new drawable always
     * replaces the cached one, while the other APIs reuse an existing entry.
     */
    public final Drawable bitmapToDrawable(ShortcutType apiType, ImageId imageId, Bitmap bitmap) {
        if (bitmap != null) {
            Map cache = drawableCache;
            String key = imageId.value;
            Drawable drawable = (Drawable) cache.get(key);
            if (drawable != null && apiType != ShortcutType.FIRE) {
                return drawable;
            }

            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            cache.put(key, bitmapDrawable);
            return bitmapDrawable;
        }

        return null;
    }

    /**
     * Subscription options used by onPlayUri when it subscribes to the browser root.
     */
    public Bundle suggestedRootHints(RingtoneDataType request) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("android.service.media.extra.SUGGESTED", true);
        bundle.putString("android.media.browse.SUGGESTED_TYPE", request.suggestedType);
        return bundle;
    }
    /**
     * Extras sent with playFromMediaId, carrying the request's legacy stream type and a referrer
     * name.
     */
    public Bundle legacyStreamHints(RingtoneDataType playRequest) {
        Bundle bundle = new Bundle();
        bundle.putInt("android.media.session.extra.LEGACY_STREAM_TYPE", playRequest.legacyStreamType);
        bundle.putString("android.intent.extra.REFERRER_NAME", "com.google.android.deskclock");
        return bundle;
    }

    /**
     * Search extras: the suggested-root hints plus the requester package name.
     */
    public Bundle requesterHints(RingtoneDataType request) {
        Bundle bundle = new Bundle();
        bundle.putString("requesterPackageName", "com.google.android.deskclock");
        bundle.putBoolean("android.service.media.extra.SUGGESTED", true);
        bundle.putString("android.media.browse.SUGGESTED_TYPE", request.suggestedType);
        return bundle;
    }

    /**
     * The section's count is the raw list size taken before addItem drops items that are not
     * playable or lack an id or title.
     */
    public final SearchSection buildBrowseResult(RingtoneDataType request, ShortcutType api, String title, List items) {
        int count = items.size();
        List extraItems = getEmptyItems();
        SearchSection section = new SearchSection(provider, request, title, count, null, null, extraItems);
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            addItem(api, section, ((MediaBrowserCompat$MediaItem) iterator.next()));
        }

        return section;
    }

    /**
     * Extra items given to every browse section; empty here, and subclasses can override it.
     */
    public List getEmptyItems() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Returns the status unchanged when no API is connecting or the reason is 7 or 8. Otherwise it
     * sets the account type from the session extras, applies withStateTen, and moves each
     * connecting API to state 3.
     */
    public final ProviderStatus applyAccountType(ProviderStatus status, int reason) {
        int accountType;

        if (!status.isBrowseConnecting() && !status.isSearchConnecting() && !status.isFireConnecting() || reason == 8 || reason == 7) {

            return status;
        }

        // Reaches the framework MediaController behind mediaContext, which must therefore be
        // non-null on this path.
        Bundle extras = ((MediaController) ((MetricsLogger) mediaContext.controller.impl).mediaController).getExtras();
        // A missing extras bundle or an empty key gives 1, "free" gives 2, and any other non-empty
        // value gives 3.
        accountType = 1;
        if (extras != null) {
            String accountTypeName = extras.getString("androidx.media.MediaSessionCompat.Extras.KEY_ACCOUNT_TYPE");
            if (!TextUtils.isEmpty(accountTypeName)) {

                if (Checks.textEquals("free", accountTypeName)) {
                    accountType = 2;
                } else {
                    accountType = 3;
                }
            }
        }

        // A new status is built only when the account type differs; otherwise the same object is
        // carried forward.
        if (status.accountType != accountType) {
            status = new ProviderStatus(
                    status.provider,
                    status.appState,
                    status.browseState,
                    status.searchState,
                    status.fireState,
                    accountType);
        }

        status = status.withStateTen();
        if (status.isBrowseConnecting()) {
            status = status.withApiState(ShortcutType.BROWSE, 3);
        }

        if (status.isSearchConnecting()) {
            status = status.withApiState(ShortcutType.SEARCH, 3);
        }

        if (status.isFireConnecting()) {
            status = status.withApiState(ShortcutType.FIRE, 3);
        }


        return status;
    }

    @Override
    public final void onConnectRequested(ShortcutType apiType) {
        // When any API is already online, the requested API is simply marked 3 without a new
        // connection.
        if (providerStatus.isBrowseOnline()
                || providerStatus.isSearchOnline()
                || providerStatus.isFireOnline()) {

            setProviderStatus(providerStatus.withApiState(apiType, 3));
            return;

        }
        if (mediaBrowser != null) {
            return;
        }
        SystemStateMonitor lastUpdateStore = this.lastUpdateStore;
        RingtoneType musicProvider = provider;
        Context context = this.context;
        // A version code of -1 puts the app into state 2 with all APIs at 1.
        long actual = lastUpdateStore.getAppVersionCode(musicProvider.getPackageName(context));

        if (actual == -1) {

            ProviderStatus status = providerStatus;
            // The status is rebuilt only if it is not already in this state, but setProviderStatus
            // is called either way.
            if (status.appState != 2 || !status.allApisReady()) {
                status = new ProviderStatus(
                        status.provider,
                        2,
                        1,
                        1,
                        1,
                        status.accountType);
            }
            setProviderStatus(status);
            return;
        }

        ((MusicModelEntryPoint) ComponentLookup.get(context, MusicModelEntryPoint.class)).prepare();
        Intrinsics.checkNotNullParameter(musicProvider, "provider");

        long expected;
        // Provider ordinals 1 to 4 each have their own minimum version flag, so ordinal 3 is
        // checked against thirdProviderMinVersion; ordinal 0 or any other throws.
        int n = musicProvider.ordinal();
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {

                        StringBuilder sb = new StringBuilder();
                        sb.append("Unexpected provider: ");
                        sb.append(musicProvider);
                        String message = sb.toString();
                        throw new IllegalArgumentException(message);

                    } else {
                        expected = ProviderVersionFlags.INSTANCE.get().fourthProviderMinVersion();
                    }
                } else {
                    expected = ProviderVersionFlags.INSTANCE.get().thirdProviderMinVersion();
                }
            } else {
                expected = ProviderVersionFlags.INSTANCE.get().secondProviderMinVersion();
            }
        } else {
            expected = ProviderVersionFlags.INSTANCE.get().firstProviderMinVersion();
        }

        // An installed version below the minimum gives app state 3 with all APIs reset to 1.
        if (actual < expected) {

            ProviderStatus status = providerStatus;
            if (status.appState != 3 || !status.allApisReady()) {
                status = new ProviderStatus(
                        status.provider,
                        3,
                        1,
                        1,
                        1,
                        status.accountType);
            }

            setProviderStatus(status);
            return;

        } else if (isProviderAvailable(apiType)) {

            // The network is checked only when the subclass reports the provider available for
            // this API.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            boolean netAvailable;
            boolean netBlocked;
            if (info == null || !info.isConnectedOrConnecting()) {

                netAvailable = false;
            } else {
                netAvailable = true;
            }

            if (info == null || info.getDetailedState() != NetworkInfo.DetailedState.BLOCKED) {

                netBlocked = false;

            } else {

                netBlocked = true;
            }

            // App state 4 is set only when the network is neither connected nor blocked, so a
            // BLOCKED network still goes on to connect.
            if (!netAvailable && !netBlocked) {

                ProviderStatus status = providerStatus;
                if (status.appState != 4 || !status.allApisReady()) {
                    status = new ProviderStatus(
                            status.provider,
                            4,
                            1,
                            1,
                            1,
                            status.accountType);
                }

                setProviderStatus(status);
                return;
            }
        }

        context = this.context;
        PackageManager packageManager = context.getPackageManager();
        String packageName = musicProvider.getPackageName(context);
        ComponentName mediaServiceComponent = null;
        // Resolves services in the provider's own package that handle the media browser action.
        List<ResolveInfo> services = packageManager.queryIntentServices(
                new Intent("android.media.browse.MediaBrowserService")
                        .setPackage(packageName),
                PackageManager.GET_RESOLVED_FILTER);
        Iterator<ResolveInfo> iterator = services.iterator();

        ResolveInfo resolveInfo;
        // Takes the first resolved entry that has serviceInfo; if none has it, logs a warning and
        // leaves the component null.
        while (true) {
            if (iterator.hasNext()) {
                resolveInfo = iterator.next();

                if (resolveInfo.serviceInfo != null) {
                    mediaServiceComponent = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
                    break;
                }
                continue;
            }

            ((LogRecord) ((LogRecord) LOG.atWarning()).withInjectedLogSite("com/android/deskclock/data/MediaBrowserMusicModelDelegate",
                    "getMediaBrowserServiceComponentName", 410,
                    "MediaBrowserMusicModelDelegate.java"))
                    .log("Unable to locate media browser service component");
            break;
        }
        if (mediaServiceComponent == null) {

            // With no browser service found, the status moves to withStateFive and nothing
            // connects.
            setProviderStatus(providerStatus.withStateFive());
            return;
        }

        MediaBrowserClient browser = new MediaBrowserClient(this
                .context, mediaServiceComponent, new ConnectionCallbackImpl(this));
        // The field is set before connect() so a request arriving meanwhile sees a non-null
        // browser and returns.
        mediaBrowser = browser;
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        browser.impl.frameworkBrowser.connect();
    }

    public abstract boolean isProviderAvailable(ShortcutType apiType);

    @Override
    public final void onDisconnectRequested(ShortcutType apiType) {
        // Only the API state changes to 1; the actual disconnect happens in
        // onProviderStatusChanged once all APIs report ready.
        this.setProviderStatus(this.providerStatus.withApiState(apiType, 1));
    }

    @Override
    public final void onLoadContent(ShortcutType apiType, ImageId imageId, ImageCallback callback) {

        // Artwork is served only while the API is in state 3; in any other state the callback
        // fails at once.
        if (this.providerStatus.apiStateFor(apiType) != 3) {
            callback.onLoadFailed();
            return;
        }

        Map cache = this.drawableCache;
        String key = imageId.value;

        Drawable cached = (Drawable) cache.get(key);
        if (cached != null) {
            // A cached drawable is delivered by posting to the main looper, whereas the resource
            // path below calls the callback directly on the calling thread.
            Context context = this.context;
            (new Handler(context.getMainLooper())).post(new ReportCallback(callback, cached, 4, null));
        } else {
            Context context = this.context;
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // FIRE requests are sized to the larger screen dimension, and the other APIs to a
            // fixed artwork dimension.
            int max = ShortcutType.FIRE == apiType ? Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels) : resources.getDimensionPixelSize(R.dimen.media_provider_artwork_size_local);
            Uri parse = Uri.parse(key);
            String scheme = parse.getScheme();
            if ("android.resource".equals(scheme)) {
                String authority = parse.getAuthority();

                try {
                    List<String> pathSegments = parse.getPathSegments();
                    String resourceType = pathSegments.get(0);
                    String resourceName = pathSegments.get(1);

                    Resources packageResources;
                    try {
                        Map resourcesCache = this.resourcesByAuthority;
                        packageResources = (Resources) resourcesCache.get(authority);
                        if (packageResources == null) {
                            packageResources = context.getPackageManager().getResourcesForApplication(authority);
                            resourcesCache.put(authority, packageResources);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // The wrapped exception is caught by the outer catch as well, so an
                        // unknown package ends in onLoadFailed.
                        throw new IllegalStateException(e);
                    }

                    int resourceId = packageResources.getIdentifier(resourceName, resourceType, authority);
                    Drawable drawable = packageResources.getDrawable(resourceId);
                    if (drawable != null) {
                        cache = this.drawableCache;
                        key = imageId.value;
                        // Resource drawables are stored only when no entry exists, except for
                        // FIRE, which always overwrites.
                        if (cache.get(key) == null || ShortcutType.FIRE == apiType) {
                            cache.put(key, drawable);
                        }
                    }

                    callback.onImageLoaded(drawable);
                } catch (Exception e) {
                    callback.onLoadFailed();
                    return;
                }
            } else if (!"content".equals(scheme) && !"file".equals(scheme)) {
                ImageLoader loader = this.imageLoader;
                if (loader == null) {
                    context = this.context;
                    // The loader has a disk cache in the application cache directory and is
                    // started once before requests are added.
                    StateHolder network = new StateHolder(new ClockUtils(0));
                    Context applicationContext = context.getApplicationContext();
                    CacheDirectory cacheDirectory = new CacheDirectory(applicationContext);
                    loader = new ImageLoader(new DiskImageCache(cacheDirectory), network, 4);
                    loader.start();
                    this.imageLoader = loader;
                }

                String value = imageId.value;
                // Requests a max-by-max ARGB_8888 image scaled CENTER_INSIDE; BrowseRequest
                // receives the result and DismissListener3 receives errors.
                loader.add(new ArtworkRequest(new String(value), new BrowseRequest(this, callback, apiType, imageId), max, max, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new DismissListener3(callback)));
            } else {
                try {
                    // content and file URIs are decoded by ArtworkLoader on a background task; if
                    // the task cannot be started, the load fails.
                    ThreadUtils.executeTask(new ArtworkLoader(this, apiType, parse, imageId, callback), new Void[0]);
                } catch (Exception e) {
                    callback.onLoadFailed();
                }

            }
        }
    }

    @Override
    public final void onPlayUri(SearchResultsView searchResultsView, RingtoneDataType request, Uri uri) {
        // Requires a connected browser; the root comes from the framework browser.
        Checks.checkNotNull(mediaBrowser, "mediaBrowser is null");
        MediaBrowserClient browserClient = mediaBrowser;

        String root = browserClient.impl.frameworkBrowser.getRoot();
        // Any earlier subscription to the root is dropped so only the new callback gets its
        // children.
        browserClient.unsubscribe(root);

        this.subscriptionCallback = new MediaSubscriptionCallback(this, root, searchResultsView, request, uri);

        browserClient.subscribe(root, suggestedRootHints(request), this.subscriptionCallback);
    }

    @Override
    public final void onPlayRequest(PlayMusicRequest playRequest) {
        Checks.checkArgument(
                !playRequest.isUnsetUri(),
                "Media Browser should never receive a silent play music request");

        // Repeat and shuffle modes are sent before playFromMediaId; the media id is the request
        // URI's "mediaId" query parameter, or null if that parameter is absent.
        pendingRequest = playRequest;
        Bundle legacyStreamHints = legacyStreamHints(playRequest.dataType);
        BaseCallbackService mediaContext = this.mediaContext;
        RingtoneType system = RingtoneType.SYSTEM;
        Uri uri = playRequest.uri;
        String mediaId = uri.getQueryParameter("mediaId");

        // A destroyed session throws here; a null mediaContext fails on this access before the
        // check.
        if (mediaContext.destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }

        ShortcutType connection = playRequest.connection;

        int repeatMode = connection.repeatMode;
        Bundle bundle = new Bundle();
        bundle.putInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE", repeatMode);
        LegacyResultListener listener = mediaContext.controls;
        ((TransportControlsWrapper) listener).onFragmentResult("android.support.v4.media.session.action.SET_REPEAT_MODE", bundle);

        int shuffleMode = connection.shuffleMode;
        Bundle bundle2 = new Bundle();
        bundle2.putInt("android.support.v4.media.session.action.ARGUMENT_SHUFFLE_MODE", shuffleMode);
        ((TransportControlsWrapper) listener).onFragmentResult("android.support.v4.media.session.action.SET_SHUFFLE_MODE", bundle2);

        ((TransportControlsWrapper) listener).transportControls.playFromMediaId(mediaId, legacyStreamHints);
    }

    @Override
    public void onReset() {
        Context context;
        // In state 6 the provider app is launched with the login extra, and a failed launch moves
        // the status to withStateFive. States 2 and 3 open the store page with 7 and 8; any other
        // status throws.
        if (providerStatus.isState6()) {
            try {
                context = this.context;
                context.startActivity(HandleGoogleApiCalls.wrapLaunchIntent(
                        context,
                        context.getPackageManager().getLaunchIntentForPackage(
                                provider.getPackageName(context)).putExtra(
                                "com.google.android.deskclock.LOGIN",
                                true)));
            } catch (Exception e) {
                setProviderStatus(providerStatus.withStateFive());
            }
            return;
        } else if (providerStatus.isState2()) {
            openProviderInMarket(7);
            return;
        } else if (providerStatus.isState3()) {
            openProviderInMarket(8);
            return;
        } else {
            throw new IllegalStateException("Unexpected status: ".concat(String.valueOf(String.valueOf(providerStatus))));
        }
    }

    @Override
    public final void onSearchRequest(ShortcutType apiType, SearchItem item) {
        LoginChecker loginChecker = this.loginChecker;
        Uri uri = item.uri;

        // Plays the item only if the login checker accepts it and a session exists; otherwise the
        // request is dropped without a callback.
        boolean handled = loginChecker.shouldHandle(uri, item.title, item.subtitle, item.imageId, "");
        if (handled) {
            BaseCallbackService callbackService = mediaContext;

            if (callbackService != null) {
                RingtoneType system = RingtoneType.SYSTEM;
                callbackService.playMediaItem(apiType, uri.getQueryParameter("mediaId"), item.section.title);
            }
        }
    }

    @Override
    public final void onStopRequest(PlaybackRequest2 playbackRequest) {
        // Stores the request, then stops through the transport controls, which throws if the
        // session is destroyed.
        pendingRequest = playbackRequest;
        BaseCallbackService mediaContext = this.mediaContext;
        if (mediaContext.destroyed) {
            throw new IllegalStateException("MediaContext is destroyed");
        }
        ((TransportControlsWrapper) mediaContext.controls).transportControls.stop();
    }

    @Override
    public final void onCustomCommand(String query, SearchResultsView searchResultsView, RingtoneDataType request) {
        // An empty query clears the search callback and shows an empty list without contacting the
        // service.
        if (TextUtils.isEmpty(query)) {
            this.searchCallback = null;
            searchResultsView.showResults(Collections.EMPTY_LIST);
        } else {
            // The new callback replaces the old one before the search is sent.
            this.searchCallback = new ChildrenUpdater(this, request, searchResultsView);
            Checks.checkNotNull(this.mediaBrowser, "mediaBrowser is null");
            MediaBrowserClient browserClient = this.mediaBrowser;
            Bundle searchExtras = this.requesterHints(request);
            BundleUtils callback = this.searchCallback;
            if (TextUtils.isEmpty(query)) {
                throw new IllegalArgumentException("query cannot be empty");
            } else if (callback == null) {
                throw new IllegalArgumentException("callback cannot be null");
            } else {
                CallbackHandle impl = browserClient.impl;
                // Searching requires a connected framework browser; otherwise it throws.
                if (!impl.frameworkBrowser.isConnected()) {
                    throw new IllegalStateException("search() called while not connected");
                } else {
                    MediaSessionBinder binder = impl.serviceBinder;
                    // Without a service binder, result code 3 is posted to the callback on the
                    // browser's handler, and a remote failure below posts code 4.
                    if (binder == null) {
                        Log.i("MediaBrowserCompat", "The connected service doesn't support search.");
                        impl.handler.post(new LongPressRunnable(callback, 3, null));
                    } else {
                        MessengerHandler handler = impl.handler;
                        MediaBrowserCompat$SearchResultReceiver receiver = new MediaBrowserCompat$SearchResultReceiver(callback, handler);

                        try {
                            Messenger messenger = impl.callbacksMessenger;
                            Bundle data = new Bundle();
                            data.putString("data_search_query", query);
                            data.putBundle("data_search_extras", searchExtras);
                            data.putParcelable("data_result_receiver", receiver);
                            // The query, extras and result receiver travel in one bundle; results
                            // come back through the receiver on the handler.
                            binder.sendRequest(8, data, messenger);
                        } catch (RemoteException e) {
                            StringBuilder message = new StringBuilder();
                            message.append("Remote error searching items with query: ");
                            message.append(query);
                            Log.i("MediaBrowserCompat", message.toString(), e);
                            impl.handler.post(new LongPressRunnable(callback, 4, null));
                        }
                    }

                }
            }
        }
    }

    /**
     * Items missing a media id or title are skipped. The subtitle is passed for both text slots,
     * and any artwork bitmap is cached through bitmapToDrawable before the item is added.
     */
    public final void addItem(ShortcutType apiType, SearchSection section, MediaBrowserCompat$MediaItem item) {
        // Only playable items are listed.
        if ((item.a & 2) != 0) {
            MediaDescriptionCompat displayInfo = item.b;
            String mediaId = displayInfo.a;
            CharSequence title = displayInfo.b;
            if (mediaId != null && title != null) {
                CharSequence subtitle = displayInfo.c;
                RingtoneType provider = this.provider;
                Uri artworkUri = displayInfo.e;
                Uri itemUri = RingtoneType.buildMediaUri(provider, mediaId);
                ImageId id = ImageId.of(Objects.toString(artworkUri, null));
                if (id.isPresent()) {
                    this.bitmapToDrawable(apiType, id, displayInfo.d);
                }
                section.addItem(itemUri, title, subtitle, subtitle, id);
            }
        }
    }

    /**
     * With clearMessage set, the stored message and its code are replaced by null and 0. Without a
     * playback state, an inactive empty state is sent.
     */
    public final void notifyState(boolean clearMessage, boolean refresh) {
        MusicPlaybackStatus playbackState = this.playbackState;
        if (playbackState != null) {
            String message;
            if (clearMessage) {
                message = null;
            } else {
                message = playbackState.message;
            }

            int messageCode;
            if (clearMessage) {
                messageCode = 0;
            } else {
                messageCode = playbackState.messageCode;
            }

            this.updatePlaybackState(clearMessage, playbackState.mediaItem, playbackState.imageId, playbackState.title, playbackState.subtitle, refresh, playbackState.active, message, messageCode);
        } else {
            this.updatePlaybackState(clearMessage, null, ImageId.EMPTY, null, null, refresh, false, null, 0);
        }

    }
}
