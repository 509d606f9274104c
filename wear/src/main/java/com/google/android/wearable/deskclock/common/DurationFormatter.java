package com.google.android.wearable.deskclock.common;

import android.content.res.Resources;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Spoken forms of a duration ("1 hour, 5 minutes, 3 seconds"), in the resources' locale (the
 * phone's unnamed DurationFormatter is another class). A negative duration (a timer past its time)
 * is spoken by its size.
 */
public final class DurationFormatter {
    private final Locale locale;

    public DurationFormatter(Resources resources) {
        this.locale = resources.getConfiguration().getLocales().get(0);
    }

    public String describe(long millis) {
        long seconds = Math.abs(millis) / 1000;
        List<Measure> parts = new ArrayList<>();
        if (seconds >= 3600) parts.add(new Measure(seconds / 3600, MeasureUnit.HOUR));
        if (seconds % 3600 >= 60) parts.add(new Measure(seconds % 3600 / 60, MeasureUnit.MINUTE));
        if (seconds % 60 != 0 || parts.isEmpty()) parts.add(new Measure(seconds % 60, MeasureUnit.SECOND));
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE).formatMeasures(parts.toArray(new Measure[0]));
    }

    public String label(long millis) {
        return describe(millis);
    }
}
