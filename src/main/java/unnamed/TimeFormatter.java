/*
 * Formats a span of time of the bedtime screens, such as the sleep duration from bedtime to
 * wake-up, in hours and minutes: short units for the text ("8 hr, 30 min") and whole words for
 * the spoken content description ("8 hours, 30 minutes").
 */
package unnamed;

import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TimeFormatter {
    private TimeFormatter() {
    }

    /**
     * Seconds are dropped. Zero hours or zero minutes are left out, except that a span under one
     * minute reads as 0 minutes.
     */
    public static String formatDuration(Context context, long durationMillis, boolean spoken) {
        long totalMinutes = durationMillis / 60000L;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        MeasureFormat format = MeasureFormat.getInstance(locale,
                spoken ? MeasureFormat.FormatWidth.WIDE : MeasureFormat.FormatWidth.SHORT);
        List<Measure> parts = new ArrayList<>(2);
        if (hours > 0) {
            parts.add(new Measure(hours, MeasureUnit.HOUR));
        }
        if (minutes > 0 || hours == 0) {
            parts.add(new Measure(minutes, MeasureUnit.MINUTE));
        }
        return format.formatMeasures(parts.toArray(new Measure[0]));
    }
}
