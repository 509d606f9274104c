package com.android.deskclock.weather;

import android.content.Context;
import android.content.Intent;

import java.time.Duration;

import unnamed.Clock;
import unnamed.Components;
import com.google.common.collect.ImmutableSet;
import unnamed.InjectableReceiver;
import unnamed.UpdateSpec;
import unnamed.WeatherProvider;
import unnamed.WeatherReceiverInjector;
import unnamed.WeatherUpdater;
import unnamed.WeatherUpdates;

/**
 * Receives the weather update broadcasts and turns each into one WeatherUpdater request. Actions
 * outside WEATHER_ACTIONS are ignored.
 */
public class WeatherReceiver extends InjectableReceiver {
    
    public Clock clock;
    
    public WeatherProvider weatherProvider;
        
    private static final ImmutableSet WEATHER_ACTIONS = ImmutableSet.of("com.android.deskclock.action.WEATHER_DATA_UPDATE", "com.android.deskclock.action.WEATHER_RUNTIME_DATA_UPDATE", "com.android.deskclock.action.WEATHER_TIMED_UPDATE", "com.android.deskclock.action.WEATHER_LOCAL_DATA_UPDATE", "com.android.deskclock.action.WEATHER_LOCAL_RUNTIME_DATA_UPDATE", "com.android.deskclock.action.WEATHER_CITY_DATA_UPDATE", "com.android.deskclock.action.WEATHER_CITY_RUNTIME_DATA_UPDATE");

    public static final int ACTION_COUNT = 0;
    
    /**
     * With isForLocal false the city action is used. The explicit package keeps the broadcast
     * inside this app.
     */
    public static Intent buildRuntimeUpdateIntent(Context context, boolean isForLocal) {
        return new Intent(true != isForLocal ? "com.android.deskclock.action.WEATHER_CITY_RUNTIME_DATA_UPDATE" : "com.android.deskclock.action.WEATHER_LOCAL_RUNTIME_DATA_UPDATE", null).setPackage(context.getPackageName()).addFlags(268435456);
    }
    
    public WeatherReceiver() {
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Injection runs once per receiver instance, before clock or weatherProvider is read. The
        // second check under the lock stops two racing threads from injecting twice.
        if (!injected) {
            Object object = lock;
            synchronized (object) {
                if (!injected) {
                    WeatherReceiverInjector weatherComponent = (WeatherReceiverInjector) Components.of(context);
                    weatherComponent.injectWeatherReceiver(this);
                    injected = true;
                }
            }
        }
        String action = intent.getAction();
        // A value of 0 means the extra is absent, and no delay is measured. The value must use the
        // elapsedRealtime time base, since that clock is subtracted from it.
        long enqueueTime = intent.getLongExtra("com.google.android.apps.weather.ENQUEUE_REALTIME_MILLIS", 0L);
        if (enqueueTime != 0L) {
            long delay = clock.elapsedRealtime() - enqueueTime;
            if (delay > 5000L) {
                String.valueOf(Duration.ofMillis(delay));
            }
        }
        if (WEATHER_ACTIONS.contains(action)) {
            // The default spec sets all three flags. LOCAL actions set only the second flag, and
            // CITY actions only the first.
            UpdateSpec updateSpec = new UpdateSpec(true, true, true);
            // DATA_UPDATE actions use mode 12 and RUNTIME actions keep 13. The timed action uses
            // 14, with a spec chosen from the provider.
            int updateMode = 13;
            switch (action) {
                case "com.android.deskclock.action.WEATHER_DATA_UPDATE":
                    updateMode = 12;
                    break;
                case "com.android.deskclock.action.WEATHER_RUNTIME_DATA_UPDATE":
                    break;
                case "com.android.deskclock.action.WEATHER_TIMED_UPDATE":
                    updateMode = 14;
                    updateSpec = WeatherUpdates.timedUpdateSpec(weatherProvider);
                    break;
                case "com.android.deskclock.action.WEATHER_LOCAL_DATA_UPDATE":
                    updateSpec = new UpdateSpec(false, true, false);
                    updateMode = 12;
                    break;
                case "com.android.deskclock.action.WEATHER_LOCAL_RUNTIME_DATA_UPDATE":
                    updateSpec = new UpdateSpec(false, true, false);
                    break;
                case "com.android.deskclock.action.WEATHER_CITY_DATA_UPDATE": 
                    updateSpec = new UpdateSpec(true, false, false);
                    updateMode = 12;
                    break;
                case "com.android.deskclock.action.WEATHER_CITY_RUNTIME_DATA_UPDATE": 
                    updateSpec = new UpdateSpec(true, false, false);
                    break;
                default:
                    updateMode = 2;
                    break;
            }
            WeatherUpdater.INSTANCE.requestUpdate(updateMode, updateSpec);
        }
    }
}
