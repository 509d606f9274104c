/*
 * Declares a closed set of eight named sound categories, each with a readable label. The private
 * constructor means only these instances exist, and toString returns the label, for example "Timer
 * Ringtone" for TIMER_RINGTONE.
 */
package unnamed;

@Deprecated
public final class SoundCategory {

    public static final SoundCategory ALARM = new SoundCategory("Alarm");

    public static final SoundCategory ALARM_RINGTONE = new SoundCategory("Alarm Ringtone");

    public static final SoundCategory BEDTIME_RINGTONE = new SoundCategory("Bedtime Ringtone");

    public static final SoundCategory PREVIEW_RINGTONE = new SoundCategory("Preview Ringtone");

    public static final SoundCategory TIMER_RINGTONE = new SoundCategory("Timer Ringtone");

    public static final SoundCategory SCREENSAVER = new SoundCategory("Screensaver");

    public static final SoundCategory STOPWATCH = new SoundCategory("Stopwatch");

    public static final SoundCategory TIMER = new SoundCategory("Timer");

    /**
     * Public and final, so callers can read the label directly without calling toString.
     */
    public final String label;

    private SoundCategory(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
