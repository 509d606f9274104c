/*
 * Creates one MusicProvider per RingtoneType on first use and turns alarm playback requests into
 * commands on each provider's request queue. startRequest replaces any request on the same
 * AlarmChannel and stores the new one in the requests map. It starts a repeating vibration when
 * the first vibrating request arrives, posts a timeout on the main-thread handler when the request
 * has a fallback URI, and enqueues a play command. finishRequest removes the channel's request and
 * enqueues a stop command, and removeRequest cancels vibration once no remaining request counts as
 * active. Separate methods decide whether each provider may be offered and whether it is shown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Model that creates the music providers and routes playback requests to them.
 */
public final class MusicManager extends ComponentAccessor {

    /**
     * Logger used for the vibration start and stop messages and for silent requests that are
     * skipped.
     */
    public static final Logger logger = new Logger("MusicModel");

    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Read only by isProviderEnabled, to get the SIM country code.
     */
    private final TelephonyManager telephonyManager;
    public final List<ProviderOnlineListener> listeners = new ArrayList<ProviderOnlineListener>();

    // Cached provider availability, indexed by provider ordinal.
    private final Boolean[] enabledCache = new Boolean[RingtoneType.values().length];

    // Single instance of each ringtone provider
    private final Map<RingtoneType, MusicProvider> providers =
            new EnumMap<RingtoneType, MusicProvider>(RingtoneType.class);

    /**
     * Holds at most one request per AlarmChannel. startRequest finishes the previous entry before
     * storing a new one, and removeRequest is the only method in this class that takes entries
     * out.
     */
    public final Map<AlarmChannel, PlayMusicRequest> requests =
            new EnumMap<AlarmChannel, PlayMusicRequest>(AlarmChannel.class);

    /**
     * Bound to the main looper, so the fallback timeout that startRequest posts runs on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The telephony service is fetched once here and reused by every uncached isProviderEnabled
     * call.
     */
    public MusicManager(RingtoneComponents components, Context context, SharedPreferences preferences) {
        super(components);
        this.context = context;
        this.preferences = preferences;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Providers are created lazily and kept in the EnumMap, so later calls for the same type
     * return the same instance. For each of the five listed types the analytics CREATE event is
     * therefore sent only once. Every type except SYSTEM also registers the theme store for
     * provider status changes, and the SYSTEM provider is built with its type passed in.
     */
    public final MusicProvider getProvider(RingtoneType providerType) {
        MusicProvider provider = providers.get(providerType);
        if (provider == null) {
            switch (providerType) {
                case SPOTIFY:
                    Analytics.sendEvent(EventCategory.MUSIC_PROVIDER, UserAction.CREATE, "Spotify");
                    provider = new SpotifyProvider(component, context);
                    provider.addProviderStatusListener(getThemeStore());
                    break;
                case YOUTUBE_MUSIC:
                    Analytics.sendEvent(EventCategory.MUSIC_PROVIDER, UserAction.CREATE, "YouTube Music");
                    provider = new YouTubeMusicProvider(component, context);
                    provider.addProviderStatusListener(getThemeStore());
                    break;
                case PANDORA:
                    Analytics.sendEvent(EventCategory.MUSIC_PROVIDER, UserAction.CREATE, "Pandora");
                    provider = new PandoraProvider(component, context);
                    provider.addProviderStatusListener(getThemeStore());
                    break;
                case CALM:
                    Analytics.sendEvent(EventCategory.MUSIC_PROVIDER, UserAction.CREATE, "Calm");
                    provider = new CalmProvider(component, context);
                    provider.addProviderStatusListener(getThemeStore());
                    break;
                case SYSTEM:
                    Analytics.sendEvent(EventCategory.MUSIC_PROVIDER, UserAction.CREATE, "System");
                    provider = new SystemProvider(component, providerType, context);
                    break;
            }
            providers.put(providerType, provider);
        }
        return provider;
    }

    /**
     * A request counts as active whenever its vibrationPattern is not 1; with the values used here
     * that covers 2, and 3, which startRequest derives from 2. An empty map yields false.
     */
    private boolean isAnyRequestActive() {
        boolean anyActive = false;
        for (PlayMusicRequest request : requests.values()) {
            anyActive |= request.vibrationPattern != 1;
        }
        return anyActive;
    }

    /**
     * Activity is sampled before and after the removal so the vibrator is cancelled only on the
     * move from some active request to none. Example: with two pattern-2 requests on different
     * channels, removing the first leaves one active and vibration continues; removing the second
     * cancels it. A channel with no request returns null and changes nothing.
     */
    public final PlayMusicRequest removeRequest(AlarmChannel channel) {
        final boolean wasActive = isAnyRequestActive();
        final PlayMusicRequest request = requests.remove(channel);
        final boolean isActive = isAnyRequestActive();

        if (wasActive && !isActive) {
            logger.debug("Stopping vibration");
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        }

        return request;
    }

    /**
     * Creates the provider first if needed; removeStatusListener undoes this.
     */
    final void addStatusListener(
            RingtoneType providerType, PlaybackStatusListener2 listener) {
        getProvider(providerType).playbackStatusListeners.add(listener);
    }

    /**
     * Only enqueues a CONNECT command. The queue's current request is completed later, when
     * MusicProvider.updateProviderStatus sees that request's API state change to 3 or 1.
     */
    final void connectProvider(RingtoneType providerType, ShortcutType connectionType) {
        final MusicProvider provider = getProvider(providerType);
        provider.eventQueue.enqueue(new PlaybackRequest(RequestCommand.CONNECT, connectionType));
    }

    /**
     * Enqueues a DISCONNECT command; MusicProvider.updateProviderStatus finishes it when the API
     * state reaches 1 and throws if it reaches 3 instead.
     */
    final void disconnectProvider(RingtoneType providerType, ShortcutType connectionType) {
        final MusicProvider provider = getProvider(providerType);
        provider.eventQueue.enqueue(new PlaybackRequest(RequestCommand.DISCONNECT, connectionType));
    }

    /**
     * The incoming request is rebuilt around a fresh MusicPlaybackCallback, and the rebuilt copy
     * is the one stored and queued. A pattern of 2 becomes 3 when the theme store reports a
     * fallback for the URI; every other pattern is copied unchanged.
     */
    final void startRequest(PlayMusicRequest request) {
        // Determine if the music fallback is enabled.
        final int vibrationPattern = request.vibrationPattern == 2
                && getThemeStore().shouldFallback(request.uri)
                ? 3 : request.vibrationPattern;

        // The callback must exist before the request that holds it, so its back-reference is
        // filled in right after construction.
        final MusicPlaybackCallback callback = new MusicPlaybackCallback(this);
        request = new PlayMusicRequest(request.uri, request.dataType, request.connectionType,
                request.resumeInfo, callback, vibrationPattern,
                request.crescendoMs, request.fallbackUri, request.isFallback);

        // Update the callback to hold its containing request.
        callback.request = request;

        // Stop any request already associated with the channel.
        final PlayMusicRequest oldRequest = requests.get(request.dataType);
        // Finishing the old request goes through removeRequest, which may cancel the vibrator.
        // Because wasActive is computed afterwards, replacing a vibrating request with another
        // pattern-2 request starts the waveform again, unless another channel still holds an
        // active request.
        if (oldRequest != null) {
            finishRequest(oldRequest.createHandle());
        }

        // Vibrate before playing if vibrations are enabled but not already running.
        final boolean wasActive = isAnyRequestActive();

        // Add the request to the map.
        requests.put(request.dataType, request);

        // Begin vibrations if this is the first time active and they are enabled.
        if (!wasActive && vibrationPattern == 2) {
            logger.debug("Starting vibration due to %s", request);
            final Context context = this.context;
            final AlarmChannel channel = request.dataType;
            final Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // On API 26 and newer, eight 50 ms steps ramp the amplitude from 77 to 255, followed
            // by 100 ms at 255 and 500 ms off, giving one second per cycle. Repeat index 0 loops
            // the waveform from the first step until cancel().
            if (ClockUtils.isAtLeastOreo()) {
                final long[] timing = { 50, 50, 50, 50, 50, 50, 50, 50, 100, 500 };
                final int[] amplitude = { 77, 78, 80, 85, 95, 117, 162, 255, 255, 0 };
                final VibrationEffect effect = VibrationEffect.createWaveform(timing, amplitude, 0);
                // Devices without a vibrator skip vibration, but the request is still stored and
                // queued.
                if (v.hasVibrator()) {
                    v.vibrate(effect, channel.audioAttributes);
                }
            } else {
                // Older releases take an on/off pattern whose first entry is the initial delay:
                // 500 ms off, then 500 ms on, repeated from index 0.
                final long[] timing = { 500, 500 };
                if (v.hasVibrator()) {
                    v.vibrate(timing, 0, channel.audioAttributes);
                }
            }
        }

        // Silent music is not queued unless it falls back.
        if (request.isDefaultUri() && request.vibrationPattern != 3) {
            // The check uses the rebuilt request, so a pattern upgraded to 3 is still queued. A
            // skipped silent request stays in the map and keeps any vibration running until
            // finishRequest.
            logger.debug("Music is silent; NOT queuing %s", request);
            return;
        }

        // Only requests with a fallback URI get a timeout, posted as the callback on the
        // main-thread handler. SYSTEM always waits 30000 ms; the other types read a per-provider
        // millisecond setting whose default is 30000.
        if (callback.request.hasFallbackUri()) {
            final RingtoneType provider = RingtoneType.fromUri(callback.request.uri);
            final MusicManager musicManager = callback.manager;
            final Handler handler = musicManager.handler;
            final SettingsReader settings = musicManager.getSettingsReader();
            long timeout;
            switch(provider){
                case SYSTEM:
                    timeout = 30000L;
                    break;
                case SPOTIFY:
                    timeout = settings.getLong("deskclock:spotify_play_timeout_millis", 30000L);
                    break;
                case YOUTUBE_MUSIC:
                    timeout = settings.getLong("deskclock:ytm_play_timeout_millis", 30000L);
                    break;
                case PANDORA:
                    timeout = settings.getLong("deskclock:pandora_play_timeout_millis", 30000L);
                    break;
                case CALM:
                    timeout = settings.getLong("deskclock:calm_play_timeout_millis", 30000L);
                    break;
                // Any type not listed throws before the play command is enqueued.
                default:
                    throw new IllegalArgumentException("Unexpected provider: " + provider);
            }
            handler.postDelayed(callback, timeout);
        }

        // Send the play request
        final MusicProvider provider = getProvider(RingtoneType.fromUri(request.uri));
        // Playback starts asynchronously when the provider's queue processes this command;
        // MusicProvider.updatePlaybackStatus completes it once a clock-originated playing status
        // arrives.
        provider.eventQueue.enqueue(new PlaybackRequest(request));
    }

    /**
     * The request is looked up by the handle's channel rather than by identity, so any handle for
     * a channel stops whatever request that channel currently holds.
     */
    final void finishRequest(LocalPlayback playback) {
        // Stop the most recent request; if none request was playing, do nothing.
        final PlayMusicRequest request = removeRequest(playback.channel);
        // A channel with no request returns here, so finishing the same channel twice enqueues
        // only one stop.
        if (request == null) {
            return;
        }

        // Ensure listeners are no longer updated of the requests transient state.
        removeStatusListener(RingtoneType.fromUri(request.uri), request.key);

        // Construct a STOP request
        final StopPlaybackCallback callback = new StopPlaybackCallback(this);
        // The stop command is built from the removed request, with its callback back-reference set
        // after construction, as in startRequest.
        final LocalPlayback stopRequest = new LocalPlayback(request, callback);
        callback.request = stopRequest;

        // Stop the music
        final MusicProvider provider = getProvider(RingtoneType.fromUri(stopRequest.uri));
        provider.eventQueue.enqueue(new PlaybackRequest(stopRequest));
    }

    /**
     * Creates the provider if it does not exist yet, only to remove the listener from its list.
     */
    final void removeStatusListener(
            RingtoneType providerType, PlaybackStatusListener2 listener) {
        getProvider(providerType).playbackStatusListeners.remove(listener);
    }

    /**
     * Returns whether the specified provider may be offered: never for the system provider, not
     * when disabled by settings, always when its app is installed, and otherwise only if the
     * user's current country is within the provider's set of countries. Results are cached.
     */
    final boolean isProviderEnabled(RingtoneType type) {
        // Every branch below that returns stores its answer first, so each type is computed at
        // most once per manager. Later changes to settings or the SIM are not seen.
        final int index = type.ordinal();
        Boolean enabled = enabledCache[index];
        if (enabled != null) {
            return enabled;
        }

        if (type == RingtoneType.SYSTEM) {
            return enabledCache[index] = false;
        }

        final SettingsReader settings = getSettingsReader();
        final String enabledKey;
        switch (type) {
            case SPOTIFY:
                enabledKey = "deskclock:spotify_enabled";
                break;
            case YOUTUBE_MUSIC:
                enabledKey = "deskclock:ytm_enabled";
                break;
            case PANDORA:
                enabledKey = "deskclock:pandora_enabled";
                break;
            case CALM:
                enabledKey = "deskclock:calm_enabled";
                break;
            default:
                throw new IllegalArgumentException("Unexpected provider: " + type);
        }
        // The setting defaults to enabled. A disabled provider also starts a DefaultAlarmResetTask
        // for its type; because the false result is cached, that task runs only on the first
        // check.
        if (!settings.getBoolean(enabledKey, true)) {
            new DefaultAlarmResetTask(context, type, getAlarmRepository()).execute();
            return enabledCache[index] = false;
        }
        if (isProviderInstalled(type)) {
            return enabledCache[index] = true;
        }

        // The country comes from the SIM, then from the device_country setting, where "unknown"
        // counts as absent, then from the default locale. Example: a SIM reporting "gb" becomes
        // "GB" and matches the GB entry in the CALM default list.
        String simCountry = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = getSettingsReader().getString("device_country", null);
            if ("unknown".equalsIgnoreCase(simCountry)) {
                simCountry = null;
            }
        }
        if (TextUtils.isEmpty(simCountry)) {
            // Fall back to the country of the default locale
            simCountry = Locale.getDefault().getCountry();
        }
        // Locale.getCountry returns an empty string when no country is set, and an empty code
        // matches none of the default lists, so the provider stays disabled.
        if (simCountry != null) {
            // The country lists below are uppercase
            simCountry = simCountry.toUpperCase(Locale.US);
        }

        // Each list is one comma-separated string split without trimming, so its entries must
        // contain no spaces; the literal is the default passed to getString.
        final Set<String> countries;
        final SettingsReader providerSettings = getSettingsReader();
        switch (type) {
            case SPOTIFY:
                countries = new ArraySet<String>(Arrays.asList(providerSettings.getString(
                        "deskclock:spotify_country_codes", "AD,AE,AL,AR,AT,AU,BA,BE,BG,BH,BO,"
                                + "BR,BY,CA,CH,CL,CO,CR,CY,CZ,DE,DK,DO,DZ,EC,EE,EG,ES,FI,FR,GB,GR,"
                                +"GT,HK,HN,HR,HU,ID,IE,IL,IN,IS,IT,JO,JP,KW,KZ,LB,LI,LT,LU,LV,MA,"
                                +"MC,MD,ME,MK,MT,MX,MY,NI,NL,NO,NZ,OM,PA,PE,PH,PL,PS,PT,PY,QA,RO"
                                + ",RS,RU,SA,SE,SG,SI,SK,SV,TH,TN,TR,TW,UA,US,UY,VN,ZA").split(",")));
                break;
            case YOUTUBE_MUSIC:
                countries = new ArraySet<String>(Arrays.asList(providerSettings.getString(
                        "deskclock:ytm_country_codes", "AE,AR,AS,AT,AU,AW,BA,BE,BG,BH,BM,BO,BR,"
                                + "BY,CA,CH,CL,CO,CR,CY,CZ,DE,DK,DO,EC,EE,EG,ES,FI,FR,GB,GF,GP,GR,"
                                + "GT,GU,HK,HN,HR,HU,ID,IE,IL,IN,IS,IT,JP,KR,KW,KY,LB,LI,LT,LU,LV"
                                + ",MK,MP,MT,MX,MY,NG,NI,NL,NO,NZ,OM,PA,PE,PF,PG,PH,PL,PR,PT,PY,"
                                + "QA,RO,RS,RU,SA,SE,SG,SI,SK,SV,TC,TH,TR,TW,UA,US,UY,VE,VI,ZA")
                        .split(",")));
                break;
            case PANDORA:
                countries = new ArraySet<String>(Arrays.asList(providerSettings.getString(
                        "deskclock:pandora_country_codes", "US").split(",")));
                break;
            case CALM:
                countries = new ArraySet<String>(Arrays.asList(providerSettings.getString(
                        "deskclock:calm_country_codes", "AU,BR,CA,DE,ES,FR,GB,JP,KR,MX,PT,US")
                        .split(",")));
                break;
            default:
                throw new IllegalArgumentException("Unexpected provider: " + type);
        }
        // Membership is exact and case-sensitive, which is why the country was upper-cased first.
        final boolean enable = countries.contains(simCountry);
        enabledCache[index] = enable;
        return enable;
    }

    /**
     * @return {@code true} iff the provider app is installed on the device
     */
    final boolean isProviderInstalled(RingtoneType type) {
        // Installed means the package manager reports a version code above 0 for the type's
        // package; SYSTEM is never reported as installed.
        if (type == RingtoneType.SYSTEM) {
            return false;
        }
        return MusicProvider.getInstalledVersionCode(context, type) > 0;
    }

    /**
     * @return {@code true} only if the provider is visible in settings
     */
    final boolean isProviderVisible(RingtoneType type) {
        // SYSTEM is always shown, and for other types an explicit stored choice wins. Any stored
        // value other than 0, 1 or 2 throws.
        if (type == RingtoneType.SYSTEM) {
            return true;
        }
        // 0: nothing stored, 1: hidden, 2: shown
        final int visibility = preferences.getInt("provider_visibility_" + type.name(), 0);
        Boolean show;
        switch (visibility) {
            case 0:
                show = null;
                break;
            case 1:
                show = false;
                break;
            case 2:
                show = true;
                break;
            default:
                throw new IllegalStateException("Illegal visibility value: " + visibility);
        }
        if (show != null) {
            return show;
        }
        // With nothing stored, an installed app marks itself shown, so later calls keep returning
        // true even if the app is removed. An uninstalled one returns false without storing
        // anything.
        boolean installed = isProviderInstalled(type);
        if (installed) {
            PreferenceUtils.setProviderVisibility(preferences, type, true);
        }
        return installed;
    }
}
