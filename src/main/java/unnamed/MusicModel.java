/*
 * Owns the music provider delegates and the active play requests, and decides which providers a
 * device may use. Delegates are created lazily for each RingtoneType and cached; availability is
 * cached per ordinal after checking flags, installation and country, while visibility is read from
 * and written to preferences. enqueuePlayback and stopPlayback keep at most one active
 * PlayMusicRequest per AudioCategory. They start and cancel vibration when the count of vibrating
 * requests moves between none and some, post a playback timeout on the main-thread handler, and
 * hand PlaybackRequests to the delegate's queue. RequestPlaybackCallback and StopCallback call
 * back into these methods.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This class connects the upper layer with {@link MusicDelegate}.
 */
public final class MusicModel extends AlarmManagerBase {

  /**
   * Shared logger; the callback classes also write through it.
   */
  public static final Logger LOG = new Logger("MusicModel");

  /** Registered listeners. */
  public final List<ProviderAvailabilityListener> musicListeners =
      new ArrayList<>();

  /** Caches whether each provider is enabled, indexed by the provider's ordinal. */
  private final Boolean[] providerAvailability = new Boolean[RingtoneType.values().length];

  /** The providers, created on first use. */
  private final Map<RingtoneType, MusicDelegate> providers =
      new EnumMap<>(RingtoneType.class);

  /**
   * Holds one active request per category. The callbacks compare against these entries by identity
   * to decide whether their request is still current.
   */
  public final Map<AudioCategory, PlayMusicRequest> requests = new EnumMap<>(AudioCategory.class);

  /** Used to schedule playback timeouts. */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public final Context context;

  public final SharedPreferences preferences;

  private final TelephonyManager telephonyManager;

  /**
   * @param appComponents passed to the base class
   * @param context used to access providers
   * @param preferences accessed to store the provider visibility
   */
  public MusicModel(AppComponents appComponents, Context context, SharedPreferences preferences) {
    super(appComponents);
    this.context = context;
    this.preferences = preferences;
    this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  /**
   * getProvider creates the delegate if needed, so registering a listener can instantiate it.
   */
  final void addProviderListener(RingtoneType ringtoneType, PlaybackStatusListener playbackStatusListener) {
    getProvider(ringtoneType).playbackListeners.add(playbackStatusListener);
  }

  public MusicDelegate getProvider(RingtoneType ringtoneType) {
    MusicDelegate musicDelegate = providers.get(ringtoneType);
    if (musicDelegate == null) {
      // Each ordinal maps to a delegate class. Case 0 is the only delegate whose status changes
      // the ringtone model does not follow (it updates the playability of the custom ringtones).
      switch (ringtoneType.ordinal()) {
        case 0: // system ringtones
          musicDelegate = new RingtonePlayer(appComponents, ringtoneType, context);
          break;
        case 1: // Spotify
          final long version = MusicDelegate.getVersionCode(context, RingtoneType.SPOTIFY);
          // A version of 0 (not installed, per isProviderInstalled) falls to the else branch, as
          // does any version at or above the threshold; a positive, lower version would get the
          // delegate of the app's older remote SDK, which can't be had here, so it also gets the
          // media browser.
          if (version != 0 && version < 58990700L) {
            musicDelegate = new SpotifyMediaBrowser(appComponents, context);
          } else {
            musicDelegate = new SpotifyMediaBrowser(appComponents, context);
          }
          musicDelegate.addStatusListener(ClockFacade.ringtoneModel());
          break;
        case 2: // YouTube Music
          musicDelegate = new YouTubeMusicProvider(appComponents, context);
          musicDelegate.addStatusListener(ClockFacade.ringtoneModel());
          break;
        case 3: // Pandora
          musicDelegate = new PandoraProvider(appComponents, context);
          musicDelegate.addStatusListener(ClockFacade.ringtoneModel());
          break;
        case 4: // Calm
          musicDelegate = new DeskClockCalendar(appComponents, context);
          musicDelegate.addStatusListener(ClockFacade.ringtoneModel());
          break;
      }
      // Logged once per type, since the new delegate is cached just below.
      AlarmUtils.dispatch(EventCategory.MUSIC_PROVIDER, UserAction.CREATE, musicDelegate.getClass().getSimpleName());
      providers.put(ringtoneType, musicDelegate);
    }
    return musicDelegate;
  }

  /**
   * Returns whether {@code provider} is enabled on this device.
   */
  final boolean isProviderEnabled(RingtoneType ringtoneType) {
    // The result is cached for the lifetime of the process.
    int index = ringtoneType.ordinal();
    // A cached false returns here too, so none of the checks below run again.
    if (providerAvailability[index] != null) {
      return providerAvailability[index];
    }
    // The system ringtones are not a music provider.
    if (ringtoneType == RingtoneType.SYSTEM) {
      return providerAvailability[index] = false;
    }
    // Search the flags for the provider availability status.
    FeatureFlags flags = getFeatureFlags();
    boolean enabled;
    switch (index) {
      case 1:
        enabled = flags.getBoolean("deskclock:spotify_enabled", true);
        break;
      case 2:
        enabled = flags.getBoolean("deskclock:ytm_enabled", true);
        break;
      case 3:
        enabled = flags.getBoolean("deskclock:pandora_enabled", true);
        break;
      case 4:
        enabled = flags.getBoolean("deskclock:calm_enabled", true);
        break;
      default:
        throw new IllegalArgumentException("Unexpected provider: " + ringtoneType);
    }
    // The reset task runs only when this value is first computed, because the false result is then
    // cached.
    if (!enabled) {
      // Move the provider's alarms back to the default ringtone.
      new ResetAlarmTask(context, ringtoneType, getAlarmController()).execute();
      return providerAvailability[index] = false;
    }
    // An installed provider is always enabled.
    if (isProviderInstalled(ringtoneType)) {
      // Installation overrides the country check but not a disabled flag.
      return providerAvailability[index] = true;
    }
    // Otherwise the provider is enabled only in the countries it supports. The country comes from
    // the SIM, then from the flags, then from the default locale.
    String countryCode = telephonyManager.getSimCountryIso();
    if (TextUtils.isEmpty(countryCode)) {
      countryCode = getFeatureFlags().getString("device_country", null);
      // "unknown" is treated like a missing value, so the default locale is tried next.
      if ("unknown".equalsIgnoreCase(countryCode)) {
        countryCode = null;
      }
    }
    if (TextUtils.isEmpty(countryCode)) {
      countryCode = Locale.getDefault().getCountry();
    }
    if (countryCode != null) {
      // Upper-cased with Locale.US so the comparison does not depend on the device locale; for
      // example a code "us" becomes "US", which the default list for case 3 contains.
      countryCode = countryCode.toUpperCase(Locale.US);
    }
    List<String> countryCodesList = null;
    // Look up the list of countries where this media provider is supported.
    FeatureFlags flags1 = getFeatureFlags();
    switch (index) {
      case 1:
        // Each flag holds a comma-separated list; the default string applies when the flag is
        // unset.
        countryCodesList = Arrays.asList(flags1.getString("deskclock:spotify_country_codes",
            "AD,AE,AR,AT,AU,BE,BG,BH,BO,BR,CA,CH,CL,CO,CR,CY,CZ,DE,DK,DO,DZ,EC,EE,EG,ES,FI,FR,GB,GR,GT,HK,HN,HU,ID,IE,IL,IN,IS,IT,JO,JP,KW,LB,LI,LT,LU,LV,MC,MA,MC,MT,MX,MY,NI,NL,NO,NZ,OM,PA,PE,PH,PL,PS,PT,PY,QA,RO,SA,SE,SG,SK,SV,TH,TN,TR,TW,US,UY,VN,ZA")
            .split(","));
        break;
      case 2:
        countryCodesList = Arrays.asList(flags1.getString("deskclock:ytm_country_codes",
            "AE,AR,AT,AU,BA,BE,BG,BH,BO,BR,CA,CH,CL,CO,CR,CY,CZ,DE,DK,DO,EC,EE,ES,FI,FR,GB,GR,GT,HK,HN,HR,HU,ID,IE,IL,IN,IS,IT,JP,KR,KW,LB,LI,LT,LU,LV,MK,MT,MX,MY,NG,NI,NL,NO,NZ,OM,PA,PE,PH,PL,PT,PY,QA,RO,RS,RU,SA,SE,SG,SI,SK,SV,TC,TH,TR,TW,UA,US,UY,VE,ZA")
            .split(","));
        break;
      case 3:
        countryCodesList = Arrays.asList(flags1.getString("deskclock:pandora_country_codes",
            "US").split(","));
        break;
      case 4:
        countryCodesList = Arrays.asList(flags1.getString("deskclock:calm_country_codes",
            "AU,BR,CA,DE,ES,FR,GB,KR,MX,PT,US").split(","));
        break;
      default:
        throw new IllegalArgumentException("Unexpected provider: " + ringtoneType);
    }
    final Set<String> countryCodes = new HashSet<>(countryCodesList);
    // If the country code is contained in the list of supported countries, the provider is
    // enabled for this device. Otherwise, it is not enabled.
    return providerAvailability[index] = countryCodes.contains(countryCode);
  }

  /**
   * Returns whether {@code provider} is installed on this device.
   */
  final boolean isProviderInstalled(RingtoneType provider) {
    // The system ringtones are never considered installed. For all other providers, a positive
    // version indicates it is installed.
    return provider != RingtoneType.SYSTEM &&
        MusicDelegate.getVersionCode(context, provider) > 0;
  }

  /**
   * Returns whether any vibrating request is active.
   */
  private boolean hasVibratingRequest() {
    // Vibration state is always derived from the active requests rather than stored separately.
    for (PlayMusicRequest request : requests.values()) {
      if (request.vibrate) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns whether {@code provider} should be shown in picker-based UIs. The stored visibility is
   * used if present; otherwise the provider is shown if it is installed.
   */
  final boolean isProviderVisible(RingtoneType provider) {
    if (provider == RingtoneType.SYSTEM) {
      return true;
    }

    final String key = "provider_visibility_" + provider.name();
    // 0 is the default when nothing is stored. Once 1 or 2 is stored, installation is no longer
    // checked.
    final int visibility = preferences.getInt(key, 0);

    switch (visibility) {
      case 1: // hidden
        return false;
      case 2: // shown
        return true;
      case 0: // not stored yet
        final boolean installed = isProviderInstalled(provider);
        if (installed) {
          // The first time the provider is found installed, store it as shown.
          AccountTypeNames.setProviderVisibility(preferences, provider, true);
        }
        return installed;
      default:
        // Any other stored integer is rejected.
        throw new IllegalStateException("Illegal visibility value: " + visibility);
    }
  }

  /**
   * Connects the provider for the given action type.
   */
  final void addControlListener(RingtoneType ringtoneType, ActionType actionType) {
    // Lazily creates the delegate, then connects it for the given action type.
    final MusicDelegate delegate = getProvider(ringtoneType);
    delegate.connect(actionType);
  }

  /**
   * Disconnects the provider for the given action type.
   */
  final void removeControlListener(RingtoneType ringtoneType, ActionType actionType) {
    final MusicDelegate delegate = getProvider(ringtoneType);
    delegate.disconnect(actionType);
  }

  /**
   * Enqueues a request to play a ringtone.
   */
  final void enqueuePlayback(PlayMusicRequest request) {
    // A fresh callback for each request. Both the timeout and the provider report to this object,
    // and it checks its request against the map entry.
    RequestPlaybackCallback RequestPlaybackCallback = new RequestPlaybackCallback(this);
    // The copy attaches the new callback and keeps every other field of the caller's request.
    PlayMusicRequest request2 = new PlayMusicRequest(request.uri, request.dataType,
            request.connectionType, request.options, request.resume, RequestPlaybackCallback,
            request.vibrate, request.crescendoMs, request.fallbackUri, request.isFallback);
    // Freeze the request into the callback.
    RequestPlaybackCallback.request = request2;

    // Stop any active version of the request group.
    PlayMusicRequest activeRequest = requests.get(request2.dataType);
    if (activeRequest != null) {
      // stopPlayback removes the old request from requests, drops its status listener and enqueues
      // its stop.
      stopPlayback(activeRequest.createPlayback());
    }

    // Sampled after the old request is removed (which cancels its vibration) and before the new
    // one is stored.
    final boolean wasVibrating = hasVibratingRequest();

    // Mark the new request as active so it can be stopped immediately if needed.
    requests.put(request2.dataType, request2);

    // If there were no active vibrating requests and now there is one, start vibrating.
    final boolean isVibrating = hasVibratingRequest();
    // Only the change from no vibrating request to at least one starts the vibrator; removeRequest
    // cancels it on the reverse change.
    if (!wasVibrating && isVibrating) {
      LOG.info("Starting vibration due to %s", request2);
      final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator.hasVibrator()) {
        if (ClockUtils.isAtLeastOreo()) {
          // Timings in milliseconds paired with amplitudes; repeat index 0 loops the pattern until
          // Vibrator.cancel is called.
          vibrator.vibrate(VibrationEffect.createWaveform(
              new long[] {50L, 50L, 50L, 50L, 50L, 50L, 50L, 50L, 100L, 500L},
              new int[] {77, 78, 80, 85, 95, 117, 162, 255, 255, 0}, 0),
              request2.dataType.audioAttributes);
        } else {
          // Without VibrationEffect, use an alternate vibration pattern that does not include any
          // amplitude settings.
          vibrator.vibrate(new long[] {500L, 500L}, 0, request2.dataType.audioAttributes);
        }
      }
    }

    // Silent ringtones are not queued.
    if (!ClockUtils.emptyUri.equals(request2.uri)) {
      // If a fallback ringtone has been set, register a callback to see if the selected ringtone starts
      // playing within a timeout.
      if (request2.hasFallbackUri()) {
        // The timeout is chosen per provider from flags with a 30000 ms default; the case 0
        // provider always uses 30000 ms.
        final RingtoneType provider2 = RingtoneType.fromUri(
                request2.uri);
        // delegate2 is this same model, reached through the callback.
        final MusicModel delegate2 =
                RequestPlaybackCallback.model;
        final Handler handler2 = delegate2.handler;
        final FeatureFlags timeoutFlags = delegate2.getFeatureFlags();
        long timeout = 30000L;
        switch (provider2.ordinal()) {
          case 0:
            break;
          case 1:
            timeout = timeoutFlags.getLong("deskclock:spotify_play_timeout_millis", 30000L);
            break;
          case 2:
            timeout = timeoutFlags.getLong("deskclock:ytm_play_timeout_millis", 30000L);
            break;
          case 3:
            timeout = timeoutFlags.getLong("deskclock:pandora_play_timeout_millis", 30000L);
            break;
          case 4:
            timeout = timeoutFlags.getLong("deskclock:calm_play_timeout_millis", 30000L);
            break;
          default:
            throw new IllegalArgumentException("Unexpected provider: " + provider2);
        }
        // If the provider has not reported in time, RequestPlaybackCallback.run stops this request
        // and plays the fallback.
        handler2.postDelayed(RequestPlaybackCallback, timeout);
      }
      // Start the ringtone playback.
      RingtoneType ringtoneType = RingtoneType.fromUri(request2.uri);
      MusicDelegate delegate = getProvider(ringtoneType);
      PlaybackRequest providerRequest = new PlaybackRequest(request2);
      delegate.requestQueue.enqueue(providerRequest);
    } else {
      // A silent request still stays in requests and may still vibrate, so it can be stopped like
      // any other.
      LOG.info("Music is silent; NOT queuing %s", request2);
    }
  }

  /**
   * Enqueues a request to stop a ringtone.
   */
  final void stopPlayback(StopRequest request) {
    // Only the category of the given StopRequest is used; the stop actually enqueued is rebuilt
    // from the removed active request.
    PlayMusicRequest request2 = removeRequest(request.dataType);
    if (request2 == null) {
      // With nothing active for the category, there is nothing to stop or clean up.
      return;
    }
    // If a callback had been registered on the started request, it is now invalid.
    removeProviderListener(RingtoneType.fromUri(request2.uri), request2.callbacks);
    // Create a new stop request with a fresh callback.
    StopCallback StopCallback = new StopCallback(this);
    // A fresh callback for each stop. It receives its request before the stop reaches the
    // provider's queue.
    StopRequest request3 = new StopRequest(request2, StopCallback);
    // Freeze the request into the callback.
    StopCallback.stopRequest = request3;
    // Enqueue the stop.
    MusicDelegate provider = getProvider(RingtoneType.fromUri(request3.uri));
    PlaybackRequest request4 = new PlaybackRequest(request3);
    provider.requestQueue.enqueue(request4);
  }

  /**
   * Removes and returns the active request for the category, or null if none. Callers that bypass
   * stopPlayback still get vibration handled here.
   */
  public final PlayMusicRequest removeRequest(AudioCategory AudioCategory) {
    // If there is an active vibrating request and no vibrating requests will remain, stop
    // vibrating.
    final boolean isVibrating = hasVibratingRequest();
    final PlayMusicRequest requestToReturn = requests.remove(AudioCategory);
    final boolean stopVibrating = isVibrating && !hasVibratingRequest();
    if (stopVibrating) {
      LOG.info("Stopping vibration");
      // Stop the vibration started when the play request was issued.
      final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      vibrator.cancel();
    }
    return requestToReturn;
  }

  /**
   * Removes a listener for the provider.
   */
  final void removeProviderListener(RingtoneType ringtoneType, PlaybackStatusListener listener) {
    // May create the delegate just to remove the listener from it.
    MusicDelegate delegate = getProvider(ringtoneType);
    delegate.playbackListeners.remove(listener);
  }
}
