/*
 * Declares one callback method that is handed a WeatherReceiver.
 */
package unnamed;

import com.android.deskclock.weather.WeatherReceiver;

public interface WeatherReceiverCallback
{
    void onWeatherReceiverReady(final WeatherReceiver receiver);
}
