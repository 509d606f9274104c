/*
 * Handles weather update broadcasts. On the first delivery the receiver gets its Clock and
 * WeatherManager from the application's component. It then maps the intent action to a
 * CitiesTrigger and passes that to notifyEvent. buildRuntimeUpdateIntent creates the broadcast for
 * either of the two runtime actions, and the switch maps both of those to the runtime trigger.
 * Both injected fields are read later in onReceive, so injection has to finish first on every
 * delivery.
 */
package com.android.deskclock.weather;

import android.content.Context;
import android.content.Intent;

import java.time.Duration;

import unnamed.CitiesTrigger;
import unnamed.Clock;
import com.google.common.collect.ImmutableSet;
import unnamed.InjectableReceiver;
import unnamed.WeatherManager;
import unnamed.WeatherReceiverInjector;
import unnamed.HasComponent;

/**
 * Receives the weather update broadcasts and turns each into one weather load of the weather
 * model (WeatherManager.notifyEvent). Actions outside WEATHER_ACTIONS are ignored.
 */
public class WeatherReceiver extends InjectableReceiver {
    
    /**
     * Set by injection in onReceive. Used only to measure how long a broadcast waited after its
     * enqueue time.
     */
    public Clock clock;
    
    /**
     * Set by injection. Receives exactly one notifyEvent call for each accepted action.
     */
    public WeatherManager weatherProvider;
        
    /**
     * Holds seven actions, and the switch in onReceive has a case for each one. Its default branch
     * is therefore reached only if this set and the switch diverge.
     */
    private static final ImmutableSet WEATHER_ACTIONS = ImmutableSet.of("com.android.deskclock.action.WEATHER_DATA_UPDATE", "com.android.deskclock.action.WEATHER_RUNTIME_DATA_UPDATE", "com.android.deskclock.action.WEATHER_TIMED_UPDATE", "com.android.deskclock.action.WEATHER_LOCAL_DATA_UPDATE", "com.android.deskclock.action.WEATHER_LOCAL_RUNTIME_DATA_UPDATE", "com.android.deskclock.action.WEATHER_CITY_DATA_UPDATE", "com.android.deskclock.action.WEATHER_CITY_RUNTIME_DATA_UPDATE");

    public static final int ACTION_COUNT = 0;
    
    /**
     * isForLocal true selects the LOCAL runtime action and false selects the CITY one. setPackage
     * limits delivery to this app's package. FLAG_RECEIVER_FOREGROUND delivers the broadcast at
     * foreground priority.
     */
    public static Intent buildRuntimeUpdateIntent(Context context, boolean isForLocal) {
        return new Intent(true != isForLocal ? "com.android.deskclock.action.WEATHER_CITY_RUNTIME_DATA_UPDATE" : "com.android.deskclock.action.WEATHER_LOCAL_RUNTIME_DATA_UPDATE", null).setPackage(context.getPackageName()).addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
    }
    
    public WeatherReceiver() {
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Double-checked injection. The unlocked test skips the lock once injected, and the second
        // test under the lock stops two concurrent first broadcasts from injecting twice.
        if (!injected) {
            Object object = lock;
            synchronized (object) {
                if (!injected) {
                    // The application context must implement HasComponent, and its component must
                    // be a WeatherReceiverInjector, or these casts throw ClassCastException.
                    WeatherReceiverInjector weatherComponent = (WeatherReceiverInjector) ((HasComponent) context.getApplicationContext()).bZ();
                    weatherComponent.injectWeatherReceiver(this);
                    injected = true;
                }
            }
        }
        String action = intent.getAction();
        // A missing extra reads as 0, which skips the delay measurement.
        long enqueueTime = intent.getLongExtra("com.google.android.apps.weather.ENQUEUE_REALTIME_MILLIS", 0L);
        if (enqueueTime != 0L) {
            // The delay uses the elapsed-realtime clock. For example, enqueued at 10000 and
            // received at 16500 gives 6500 ms, which is over the 5000 ms threshold.
            long delay = clock.elapsedRealtime() - enqueueTime;
            if (delay > 5000L) {
                String.valueOf(Duration.ofMillis(delay));
            }
        }
        // This test also keeps a null action out of the switch, where switching on a null String
        // would throw NullPointerException.
        if (WEATHER_ACTIONS.contains(action)) {
            // DATA_UPDATE actions load as a data update, RUNTIME actions as a runtime update and the
            // timed action as the timed callback. The weather model loads the cities and the
            // current location together, so the LOCAL and CITY actions load both as well.
            CitiesTrigger trigger = CitiesTrigger.RECEIVER_ACTION_RUNTIME_DATA_UPDATE;
            switch (action) {
                case "com.android.deskclock.action.WEATHER_DATA_UPDATE":
                    trigger = CitiesTrigger.RECEIVER_ACTION_DATA_UPDATE;
                    break;
                case "com.android.deskclock.action.WEATHER_RUNTIME_DATA_UPDATE":
                    break;
                case "com.android.deskclock.action.WEATHER_TIMED_UPDATE":
                    trigger = CitiesTrigger.RECEIVER_ACTION_TIMED_CALLBACK;
                    break;
                case "com.android.deskclock.action.WEATHER_LOCAL_DATA_UPDATE":
                    trigger = CitiesTrigger.RECEIVER_ACTION_DATA_UPDATE;
                    break;
                case "com.android.deskclock.action.WEATHER_LOCAL_RUNTIME_DATA_UPDATE":
                    break;
                case "com.android.deskclock.action.WEATHER_CITY_DATA_UPDATE": 
                    trigger = CitiesTrigger.RECEIVER_ACTION_DATA_UPDATE;
                    break;
                case "com.android.deskclock.action.WEATHER_CITY_RUNTIME_DATA_UPDATE": 
                    break;
                default:
                    trigger = CitiesTrigger.UNSPECIFIED;
                    break;
            }
            weatherProvider.notifyEvent(trigger);
        }
    }
}
