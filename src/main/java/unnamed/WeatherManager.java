/*
 * Tracks whether weather can be shown for the stored cities, caches the weather set, and keeps a
 * background registration and timed reloads in step with it. Callbacks from the widget store,
 * background executor, system state monitor, text layout, alarms and city changes feed two paths.
 * refreshWeather queues a register or unregister task on a single-thread executor. notifyEvent
 * starts a LoadWeatherTask when the state is 1. updateWeatherState stores a new set, schedules the
 * next reload at the soonest sunrise or sunset, and tells listeners. refreshWeather, notifyEvent
 * and getHandler assert the main thread, where the lazily made executor and handler are created.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import com.google.common.collect.ImmutableList;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.deskclock.weather.WeatherReceiver;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Collection;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WeatherManager extends AlarmDataAccessor implements AlarmEventListener, WeatherCallback, WidgetUpdateScheduler, Tickable, SystemTimeListener {
   private final AlarmManager alarmManager;
   public final Context context;
   public final Clock clock;
   /**
    * Created on first refreshWeather; having one thread means register and unregister tasks run in
    * the order they were queued.
    */
   public ExecutorService executor;
   /**
    * Main-looper handler, created on first use by getHandler.
    */
   private Handler handler;
   /**
    * Told of each new weather set; addListener does not check for duplicates, so a callback added
    * twice is told twice.
    */
   public final List listeners;
   public final WeatherDao weatherRepository;
   public final ClearcutEventTrackerImpl settings;
   public final LocationSource locationSource;
   /**
    * Posted at the next sunrise or sunset; it starts a reload with the HANDLER_CALLBACK trigger.
    */
   private final Runnable updateRunnable;
   private final WidgetStateStore widgetStatus;
   /**
    * Null until getWeatherState first computes it; afterwards only updateWeatherState replaces it.
    */
   private WeatherSet weatherState;

   public WeatherManager(ProviderComponent component, Context context, Clock clock, ClearcutEventTrackerImpl analytics, LocationSource locationSource, WidgetStateStore widgetStatus, WeatherDao weatherRepository, SystemStateMonitor permissionChecker, MediaSessionBinder backgroundExecutor, AlarmTextLayout textLayout) {
      super(component);
      this.updateRunnable = () -> this.notifyEvent(CitiesTrigger.HANDLER_CALLBACK);
      this.listeners = new ArrayList();
      this.context = context;
      this.clock = clock;
      this.alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
      this.settings = analytics;
      this.locationSource = locationSource;
      this.weatherRepository = weatherRepository;
      this.widgetStatus = widgetStatus;
      widgetStatus.addListener(this);
      // The background executor gets a callback that reruns refreshWeather.
      backgroundExecutor.register(this::refreshWeather);
      permissionChecker.addListener(this);
      textLayout.addListener(this);
   }

   private final Handler getHandler() {
      ThreadUtils.assertMainThread();
      Handler current = this.handler;
      Handler result = current;
      if (current == null) {
         result = new Handler(Looper.getMainLooper());
         this.handler = result;
      }

      return result;
   }

   /**
    * Brings the registration in line with the state. When weather is unavailable it queues
    * removal; otherwise it queues an update carrying the stored cities and two broadcast intents.
    * The clock goes in as a supplier, so each task reads the time when it runs.
    */
   private final void refreshWeather() {
      ThreadUtils.assertMainThread();
      if (this.executor == null) {
         this.executor = Executors.newSingleThreadExecutor();
      }

      if (!this.isWeatherEnabled()) {
         ExecutorService executor = this.executor;
         WeatherDao repository = this.weatherRepository;
         executor.execute(new RemoveRegistrationTask(repository, () -> this.clock.millis()));
      } else {
         ImmutableList cities = this.getTimers().loadCities();
         Context context = this.context;
         int receiverMarker = WeatherReceiver.ACTION_COUNT;
         Intent dataUpdateIntent = (new Intent("com.android.deskclock.action.WEATHER_DATA_UPDATE", null, context, WeatherReceiver.class)).setPackage(context.getPackageName()).addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
         Intent runtimeUpdateIntent = (new Intent("com.android.deskclock.action.WEATHER_RUNTIME_DATA_UPDATE", null)).setPackage(context.getPackageName()).addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
         Intent selectedIntent;
         // With a cities widget, the explicit intent aimed at WeatherReceiver is chosen. Without
         // one, the package-scoped runtime intent is chosen, which the receiver registered in
         // getWeatherState handles, since this branch runs only when the state is 1.
         if (true != this.hasWidgets()) {
            selectedIntent = runtimeUpdateIntent;
         } else {
            selectedIntent = dataUpdateIntent;
         }

         ExecutorService executor = this.executor;
         WeatherDao repository = this.weatherRepository;
         // The runtime intent is always passed, with the selected intent as a separate argument.
         executor.execute(new UpdateRegistrationTask(repository, () -> this.clock.millis(), runtimeUpdateIntent, cities, selectedIntent));
      }
   }

   private final boolean hasWidgets() {
      boolean result;
      if (this.widgetStatus.getWidgetCount(DigitalCitiesAppWidgetProvider.class) > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final void onTimeZoneChanged(TimeZone zone) {
      this.notifyEvent(CitiesTrigger.TIMEZONE_CHANGED_BROADCAST);
   }

   @Override
   public final void onAlarmUpdated(AlarmInstanceGroup event) {
   }

   /**
    * Reloads ahead of an alarm when the earliest instance becomes a different object, its alarm is
    * enabled and preload is allowed. For example, earliest A before and an enabled B after sends
    * PRELOAD_ALARM_WEATHER. An equal but rebuilt instance also counts as new, because the check
    * compares references.
    */
   @Override
   public final void onStateChanged(StateTransition transition) {
      AlarmInstanceGroup after = transition.after;
      AlarmInstance2 currentEarliest = transition.before.findFirstSortedInstance();
      AlarmInstance2 newEarliest = after.findFirstSortedInstance();
      if (newEarliest != null && newEarliest != currentEarliest &&
                after.findAlarmById(newEarliest.alarmId).enabled && this.isPreloadAllowed()) {
            this.notifyEvent(CitiesTrigger.PRELOAD_ALARM_WEATHER);
        }

   }

   /**
    * Computed once and cached. The first check that fails wins: 3 when the device is neither form
    * factor, 6 in a work profile, 2 when the feature flag is off, 4 when the weather app is missing
    * or disabled, 5 when its version is below the flag minimum, else 1.
    */
   final WeatherSet getWeatherState() {
        if (this.weatherState == null) {
         WeatherDao repository = this.weatherRepository;
         ResourceHolder features = repository.features;
         int state;
         // 1 means weather is available; the other values tell why it is not
         if (!features.isPrimaryFormFactor() && !features.isSecondaryFormFactor()) {
            state = 3;
         } else if (repository.registry.isWorkProfileDevice()) {
            state = 6;
         } else if (!ClientFlagsFacade.INSTANCE.getFlags().isWeatherFeatureEnabled()) {
            state = 2;
         } else {
            boolean weatherAppEnabled;
            try {
               // A missing package makes getPackageInfo throw, and the catch turns that into state
               // 4.
               PackageInfo packageInfo = repository.context.getPackageManager().getPackageInfo("com.google.android.apps.weather", 0);
               weatherAppEnabled = packageInfo != null && packageInfo.applicationInfo.enabled;
            } catch (Throwable e) {
               weatherAppEnabled = false;
            }

            if (!weatherAppEnabled) {
               state = 4;
            } else {
               // Example: installed version 100 with a flag minimum of 120 gives 5, while 120 or
               // more gives 1.
               state = repository.prefs.getAppVersionCode("com.google.android.apps.weather") >= ClientFlagsFacade.INSTANCE.getFlags().getMinWeatherAppVersion() ? 1 : 5;
            }
         }

         // The first set has no weather data and an unknown location requirement.
         this.weatherState = new WeatherSet(state, ImmutableSet.of(), PermissionRequirement.REQUIREMENT_UNKNOWN);
         // This block runs only while the cache is null, so the runtime-update receiver is
         // registered at most once, and only when the state is 1.
         if (this.isWeatherEnabled()) {
            ContextCompat.registerReceiver(this.context, new WeatherReceiver(), new IntentFilter("com.android.deskclock.action.WEATHER_RUNTIME_DATA_UPDATE"), ContextCompat.RECEIVER_EXPORTED);
         }
      }
        return this.weatherState;
   }

   public final void addListener(WeatherSetCallback callback) {
      this.listeners.add(callback);
   }

   /**
    * Does nothing unless the state is 1. Otherwise it starts an asynchronous load of the stored
    * cities, tagged with the trigger.
    */
   public final void notifyEvent(CitiesTrigger trigger) {
      ThreadUtils.assertMainThread();
      if (this.getWeatherState().state != 1) {
         return;
      }

      ImmutableList cities = this.getTimers().loadCities();
      Clock clock = this.clock;
      ThreadUtils.executeTask(new LoadWeatherTask(this, clock, this, cities, trigger), new Void[0]);
   }

   /**
    * Stamps the new set with the current instant. If the result is a different object from the
    * cached set, it stores it, reschedules timed reloads, refreshes the registration on a state or
    * requirement change, and tells every listener.
    */
   public final void updateWeatherState(WeatherSet newSet) {
      boolean stateChanged = true;
      Clock clock = this.clock;
      WeatherSet oldSet = this.getWeatherState();
      Instant now = clock.now();
      WeatherSet updatedSet = newSet.atInstant(now);
      if (oldSet != updatedSet) {
         this.weatherState = updatedSet;
         ImmutableSet weatherData = this.getWeatherState().weatherData;
         Instant filterTime = clock.now();
         // Takes the soonest sunrise or sunset across all weather entries, after dropping null
         // times and those the matcher filters out against the current time. It is null when none
         // remain.
         Instant nextUpdate = (Instant)weatherData.stream().flatMap(weather -> Stream.of(((Weather)weather).sunrise, ((Weather)weather).sunset)).map(time -> time == null ? null : ((ZonedDateTime)time).toInstant()).filter(new AlarmMatcher(filterTime, 19)).sorted().findFirst().orElse(null);
         Context context = this.context;
         int receiverMarker = WeatherReceiver.ACTION_COUNT;
         Intent timedUpdateIntent = (new Intent("com.android.deskclock.action.WEATHER_TIMED_UPDATE", null, context, WeatherReceiver.class)).setPackage(context.getPackageName()).addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
         Instant alarmTime;
         // The exact alarm is set only when a cities widget exists; the handler post below happens
         // either way.
         if (true == this.hasWidgets()) {
            alarmTime = nextUpdate;
         } else {
            alarmTime = null;
         }

         if (alarmTime != null) {
            // With request code 0 and FLAG_UPDATE_CURRENT, one pending intent is reused, so the
            // new alarm replaces any earlier one.
            PendingIntent pendingIntent = PendingIntents.create(context, 0, timedUpdateIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, alarmTime.toEpochMilli(), pendingIntent);
            alarmTime.atZone(ZoneId.systemDefault()).toString();
         } else {
            // FLAG_NO_CREATE returns null when no such pending intent exists, so cancelling
            // happens only if one was set.
            PendingIntent existingIntent = PendingIntents.create(context, 0, timedUpdateIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (existingIntent != null) {
               this.alarmManager.cancel(existingIntent);
               existingIntent.cancel();
            }
         }

         Handler handler = this.getHandler();
         Runnable runnable = this.updateRunnable;
         // The earlier post is removed first, so at most one reload is pending on the handler.
         handler.removeCallbacks(runnable);
         if (nextUpdate != null) {
            // Example: now 06:00:00.000 and the next sunrise at 06:30:00.000 gives a delay of
            // 1,800,008 ms, landing just after the event.
            Duration delay = Duration.between(clock.now(), nextUpdate).plusMillis(8L);
            this.getHandler().postDelayed(runnable, delay.toMillis());
         }

         int oldState = oldSet.state;
         int newState = updatedSet.state;
         PermissionRequirement oldRequirement = oldSet.currentLocationFeatureState;
         PermissionRequirement newRequirement = updatedSet.currentLocationFeatureState;
         // Only the state number and the location requirement decide a registration refresh; new
         // weather data alone does not trigger one.
         if (oldState == newState && oldRequirement == newRequirement) {
            stateChanged = false;
         }

         if (stateChanged) {
            this.refreshWeather();
         }

         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ((WeatherSetCallback)iterator.next()).onWeatherSetChanged(updatedSet);
         }

      }
   }

   /**
    * Needs runtime updates allowed plus the preload flag. Runtime updates need state 1 plus the
    * runtime flag, so preload needs all three.
    */
   final boolean isPreloadAllowed() {
      boolean result;
      if (this.isRuntimeUpdateAllowed() && ClientFlagsFacade.INSTANCE.getFlags().isPreloadFlagEnabled()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   final boolean isRuntimeUpdateAllowed() {
      boolean result;
      if (this.isWeatherEnabled() && ClientFlagsFacade.INSTANCE.getFlags().isRuntimeFlagEnabled()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * The first call computes and caches the state, which also registers the receiver when weather
    * is available.
    */
   final boolean isWeatherEnabled() {
      boolean result;
      if (this.getWeatherState().state == 1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Example: counts 0 to 1 or 2 to 0 refresh the registration, while 1 to 2 does not; other
    * widget classes are ignored.
    */
   @Override
   public final void scheduleUpdate(Class widgetClass, int oldCount, int newCount) {
      // Only a change to or from zero widgets matters here
      if (widgetClass == DigitalCitiesAppWidgetProvider.class && (oldCount == 0 || newCount == 0)) {
         this.refreshWeather();
      }

   }

   @Override
   public final void cancelUpdates() {
   }

   @Override
   public final void tick() {
      this.refreshWeather();
      this.notifyEvent(CitiesTrigger.PACKAGE_REPLACED_BROADCAST);
   }

   /**
    * Refreshes the registration when cities were added, removed or migrated. On a removal it then
    * prunes the cached data. Last it starts one load, where new
    * cities take precedence over migrated ones.
    */
   @Override
   public final void onResult(CityListChange event) {
      // A migrated city is a changed pair whose old city had no location and whose new one has.
      Stream migratedStream = ((Collection)event.changed).stream().filter(pair -> ((City)((Pair)pair).first).location == null && ((City)((Pair)pair).second).location != null).map(pair -> ((Pair)pair).second);
      ImmutableList migratedCities = (ImmutableList)migratedStream.collect(ImmutableList.toImmutableList());
      ImmutableList newCities = event.added;
      boolean unchanged;
      // Example: with no added or removed cities, one migrated city still counts as a change.
      if (!newCities.isEmpty()) {
         unchanged = false;
      } else if (!(event.removed).isEmpty()) {
         unchanged = false;
      } else {
         unchanged = migratedCities.isEmpty();
      }

      if (!unchanged) {
         this.refreshWeather();
      }

      ImmutableSet keptData;
      if (!(event.removed).isEmpty()) {
         WeatherSet oldWeatherSet = this.getWeatherState();
         // The current-location key is always kept, along with the ids in event.newCities.
         ImmutableSet.Builder keysBuilder = new ImmutableSet.Builder();
         keysBuilder.add("current_location");
         keysBuilder.addAll(event.newCities.stream().map(city -> ((City)city).id).iterator());
         ImmutableSet keptKeys = keysBuilder.build();
         // Keep weather data only for the current location and the listed cities
         keptData = (ImmutableSet)oldWeatherSet.weatherData.stream().filter(new AlarmMatcher(keptKeys, 11)).collect(ImmutableSet.toImmutableSet());
         // The pruned set goes through updateWeatherState, which can refresh the registration
         // again and reschedule reloads.
         this.updateWeatherState(oldWeatherSet.withWeatherData(keptData));
      }

        if (!newCities.isEmpty()) {
         this.notifyEvent(CitiesTrigger.NEW_CITIES);
      } else if (!migratedCities.isEmpty()) {
         this.notifyEvent(CitiesTrigger.MIGRATED_CITIES);
      }

   }

   @Override
   public final void onTimeChanged() {
      this.notifyEvent(CitiesTrigger.TIME_CHANGED_BROADCAST);
   }
}
