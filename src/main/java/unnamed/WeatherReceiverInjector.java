package unnamed;

import com.android.deskclock.weather.WeatherReceiver;

/**
 * Entry point of the application's component for WeatherReceiver: sets its clock and the weather
 * model.
 */
public interface WeatherReceiverInjector {
    void injectWeatherReceiver(WeatherReceiver receiver);
}
