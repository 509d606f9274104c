/*
 * Declares one callback method that receives a WeatherSet.
 */
package unnamed;

public interface WeatherSetCallback
{
    void onWeatherSetChanged(final WeatherSet weatherSet);
}
