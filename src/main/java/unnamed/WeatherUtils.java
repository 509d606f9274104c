package unnamed;

/** Small helpers of the weather data classes. */
public final class WeatherUtils {

    private WeatherUtils() {
    }

    /**
     * The condition code as printed in the weather classes' toString: code 1 is the weather app's
     * "no condition", any other code prints as its number.
     */
    public static String conditionName(int conditionCode) {
        return conditionCode == 1 ? "NONE" : Integer.toString(conditionCode);
    }

    /** The hash code of a coordinate, as a data class hashes a double. */
    public static int hashDouble(double value) {
        return Double.hashCode(value);
    }
}
