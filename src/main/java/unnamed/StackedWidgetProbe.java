package unnamed;

import android.view.View;

/**
 * The offline copy of the stacked digital widget and its text measurers, which
 * DigitalStackedAppWidgetController.fits tries font sizes on. Moved out of MetadataEntry (its
 * widget constructor; the decompiler had merged unrelated classes there), lines unchanged.
 */
public final class StackedWidgetProbe {
    public final Object clockIds;
    public final Object digitIds;
    public final Object dayIds;
    public final Object timeIds;
    public final Object dotIds;
    public final Object separatorIds;

    /**
     * Form used by fits(). digitIds holds the root view, dayIds the hour measurer, clockIds the
     * minute measurer and timeIds the date measurer. dotIds holds the style and separatorIds the
     * next-alarm text.
     */
    public StackedWidgetProbe(View digitIds, ClockTextMeasurer dayIds, ClockTextMeasurer clockIds, ClockTextMeasurer timeIds, ClockBackgroundMode dotIds, String separatorIds) {
        this.digitIds = digitIds;
        this.dayIds = dayIds;
        this.clockIds = clockIds;
        this.timeIds = timeIds;
        this.dotIds = dotIds;
        this.separatorIds = separatorIds;
    }
}
