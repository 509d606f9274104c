/*
 * Keeps one of two different setups in the same untyped fields, chosen by constructor. The
 * Provider constructor fills them with two listener sets, a lazily built main-looper Handler and
 * an empty AlarmInstanceGroup, and addListener and removeListener work on those sets. The
 * Clock/TextView constructor stores a TextView and two TemperatureFormatter objects bound to one
 * locale. getLongestText uses these to find, by measuring, the temperature string that renders
 * widest, and caches it in blackout.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArraySet;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collection;
import java.util.Comparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Supplier;

import kotlin.LazyKt;
import javax.inject.Provider;

public final class AlarmTextLayout {

    public final Object instances;
    /**
     * Not final because getLongestText fills it lazily; once it is non-null the cached text is
     * returned without measuring again.
     */
    public Object blackout;
    public final Object weekdays;
    public final Object alarmTime;
    public final Object pointInTime;


    /**
     * UNSPECIFIED specs give the natural width of the TextView's current text, not limited by any
     * parent, so callers must set the text first.
     */
    final int measureTextWidth() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        TextView textView = (TextView) this.weekdays;
        textView.measure(widthSpec, heightSpec);
        return textView.getMeasuredWidth();
    }

    public final CharSequence getLongestText() {
        if (this.blackout == null) {
            Clock clock = (Clock) this.alarmTime;
            clock.now();
            TemperatureFormatter digitFormatter = (TemperatureFormatter) this.pointInTime;
            // The per-locale flag picks Fahrenheit, so Celsius is its negation.
            boolean celsius = !digitFormatter.isRightToLeft();
            int unitMode = celsius ? 1 : 2;
            // Pairs of (digit, measured width) added for digits 0 to 9 in order, so list position
            // equals digit and the sublists below select digit ranges.
            List digitWidths = new ArrayList<>(10);
            int index = 0;
            for (int digit = 0; digit <= 9; digit++) {
                String text = digitFormatter.formatTemperature(digit, unitMode).toString();
                ((TextView) this.weekdays).setText(text);
                digitWidths.add(new IntPair(digit, measureTextWidth()));
            }

            // Build the extreme temperatures out of the widest digits
            Comparator byWidth = Comparator.comparing(new DigitWidthFunction());
            // Widest digit among 1-9, used as the leading digit of the negative value; among 0-4,
            // used as the tens digit after a hundreds 1; and among all ten, used as the ones
            // digit.
            int widestNonZero = ((IntPair) Collections.max(digitWidths.subList(1, 10), byWidth)).first;
            int widestLow = ((IntPair) Collections.max(digitWidths.subList(0, 5), byWidth)).first;
            int widest = ((IntPair) Collections.max(digitWidths.subList(0, 10), byWidth)).first;
            // Example: if 4 is widest among 0-4 and 8 is widest both among 1-9 and overall,
            // highest is 4*10+100+8 = 148 and lowest is -(8*10)-8 = -88.
            int highest = widestLow * 10 + 100 + widest;
            float lowest = -widestNonZero * 10 - widest;
            Object temperatureFormatter = this.instances;
            List candidates;
            if (celsius) {
                TemperatureFormatter formatter = (TemperatureFormatter) temperatureFormatter;
                candidates = ImmutableList.of(formatter.formatTemperature(lowest, 1).toString(),
                        formatter.formatTemperature(highest, 1).toString());
            } else {
                candidates = ImmutableList.of(((TemperatureFormatter) temperatureFormatter).formatTemperature(lowest, 2).toString());
            }

            // A strict comparison keeps the earlier candidate on equal widths; if every candidate
            // measures 0 wide, blackout stays null and the search runs again on the next call.
            int maxWidth = 0;
            for (; index < candidates.size(); index++) {
                String text = (String) candidates.get(index);
                ((TextView) this.weekdays).setText(text);
                int width = measureTextWidth();
                if (width > maxWidth) {
                    this.blackout = text;
                    maxWidth = width;
                }
            }

            clock.now();
        }

        return (CharSequence) this.blackout;
    }

    public AlarmTextLayout(Provider host) {
        this.alarmTime = host;
        LinkedHashSet set = new LinkedHashSet<>();
        this.weekdays = new CopyOnWriteArraySet<>(set);
        this.instances = new ArraySet<>();
        // The main-thread handler that AlarmModel posts listener updates with, made on first use.
        this.pointInTime = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
        ImmutableList emptyList = ImmutableList.of();
        this.blackout = new AlarmInstanceGroup(emptyList);
    }

    /**
     * Both formatters return the given locale from localeSupplier; pointInTime is a new
     * integer-skeleton formatter used only for per-digit widths, while the passed formatter
     * renders the final candidates.
     */
    public AlarmTextLayout(Clock clock, TextView textView, Locale locale, TemperatureFormatter temperatureFormatter) {
        this.alarmTime = clock;
        this.weekdays = textView;
        Context applicationContext = textView.getContext().getApplicationContext();
        this.instances = temperatureFormatter;
        ((TemperatureFormatter) this.instances).localeSupplier = (Supplier) () -> locale;
        this.pointInTime = new TemperatureFormatter(applicationContext, CelsiusFormatSkeleton.INTEGER, FahrenheitFormatSkeleton.INTEGER);
        ((TemperatureFormatter) this.pointInTime).localeSupplier = (Supplier) () -> locale;
    }

    public final void addListener(AlarmEventListener listener) {
        ((Collection) this.weekdays).add(listener);
    }

    /**
     * Removes from both sets, so this works only with the Provider constructor, where both fields
     * are collections.
     */
    public final void removeListener(AlarmEventListener listener) {
        ((Collection) this.weekdays).remove(listener);
        ((Collection) this.instances).remove(listener);
    }

}
