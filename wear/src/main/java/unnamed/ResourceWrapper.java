package unnamed;

import android.content.res.Resources;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import java.util.ArrayList;
import java.util.List;

/** The resources the presenters write their texts with. */
public final class ResourceWrapper {
    public final Resources resources;

    public ResourceWrapper(Resources resources) {
        this.resources = resources;
    }

    public String getString(int id, Object... args) {
        return resources.getString(id, args);
    }

    public String getQuantityString(int id, int quantity, Object... args) {
        return resources.getQuantityString(id, quantity, args);
    }

    /** A timer's time as shown: [-]h:mm:ss from one hour on, else [-]m:ss (below 0: the time since it fired). */
    public String format(long millis) {
        long seconds = Math.abs(millis) / 1000;
        String sign = millis <= -1000 ? "-" : "";
        if (seconds >= 3600) {
            return String.format(java.util.Locale.getDefault(), "%s%d:%02d:%02d", sign, seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(java.util.Locale.getDefault(), "%s%d:%02d", sign, seconds / 60, seconds % 60);
    }

    /**
     * A time span in short units in the resources' locale ("7 hr, 5 min"): hours and minutes, the
     * minutes rounded up (an alarm 20 seconds away is "1 min" away), or with seconds too.
     */
    public static String formatDuration(Resources resources, long millis, boolean withSeconds) {
        long seconds = withSeconds ? millis / 1000 : (millis + 59_999) / 60_000 * 60;
        List<Measure> parts = new ArrayList<>();
        if (seconds >= 3600) parts.add(new Measure(seconds / 3600, MeasureUnit.HOUR));
        if (seconds % 3600 >= 60 || (!withSeconds && parts.isEmpty())) parts.add(new Measure(seconds % 3600 / 60, MeasureUnit.MINUTE));
        if (withSeconds && (seconds % 60 != 0 || parts.isEmpty())) parts.add(new Measure(seconds % 60, MeasureUnit.SECOND));
        return MeasureFormat.getInstance(resources.getConfiguration().getLocales().get(0), MeasureFormat.FormatWidth.SHORT)
                .formatMeasures(parts.toArray(new Measure[0]));
    }
}
