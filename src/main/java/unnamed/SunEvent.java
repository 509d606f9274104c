/*
 * Lists sun events by the solar elevation, in degrees, at which each occurs and whether it falls
 * on the rising side. Sunrise and sunset share -0.833, and the twilights step through -6, -12 and
 * -18.
 */
package unnamed;

public enum SunEvent
{
    ASTRONOMICAL_TWILIGHT_START(-18.0, true), 
    NAUTICAL_TWILIGHT_START(-12.0, true), 
    CIVIL_TWILIGHT_START(-6.0, true), 
    SUNRISE(-0.833, true), 
    SOLAR_NOON(0.0, false), 
    SUNSET(-0.833, false), 
    CIVIL_TWILIGHT_END(-6.0, false), 
    NAUTICAL_TWILIGHT_END(-12.0, false), 
    ASTRONOMICAL_TWILIGHT_END(-18.0, false);
    
    public final double angle;
    public final boolean isRising;
    
    private SunEvent(final double angle, final boolean isRising) {
        this.angle = angle;
        this.isRising = isRising;
    }
}
