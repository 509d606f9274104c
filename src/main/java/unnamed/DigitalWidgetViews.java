package unnamed;

import android.view.View;

/**
 * An offline copy of the digital widget's views, inflated only to measure which font sizes fit:
 * the root view, the measurers of the clock and of the date texts, and the next-alarm text.
 */
public final class DigitalWidgetViews {
    public final View rootView;
    public final ClockTextMeasurer clockMeasurer;
    public final ClockTextMeasurer dateMeasurer;
    public final String nextAlarm;

    public DigitalWidgetViews(View rootView, ClockTextMeasurer clockMeasurer, ClockTextMeasurer dateMeasurer, String nextAlarm) {
        this.rootView = rootView;
        this.clockMeasurer = clockMeasurer;
        this.dateMeasurer = dateMeasurer;
        this.nextAlarm = nextAlarm;
    }
}
