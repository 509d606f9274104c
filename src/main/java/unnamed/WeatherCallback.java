package unnamed;

/**
 * Single-method callback that hands a MetricsLogger to its implementer.
 */
public interface WeatherCallback {
    void onResult(MetricsLogger logger);
}
