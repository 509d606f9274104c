/*
 * Lazily builds and caches weekday names and zero-padded number strings for the default locale.
 * Weekday maps are built on first request and keyed 1 to 7, from Sunday to Saturday. Padded
 * numbers are cached per digit count. refresh drops every cache, so the next call rebuilds it with
 * whatever locale is current then.
 */
package unnamed;

import android.content.Context;
import android.icu.lang.UCharacter;
import android.icu.text.BreakIterator;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

public final class LocalizedDateNameCache implements Refreshable
{
    public Map cache;
    private Map shortWeekdayNames;
    private Map weekdayNames;
    /**
     * Keyed by digit count; each value is a SparseArray mapping a number to its padded string.
     */
    private final SparseArray numberCache;
    private final Context context;
    
    public LocalizedDateNameCache(final Context context) {
        numberCache = new SparseArray(3);
        this.context = context;
    }
    
    public static final String toTitleCase(final String s) {
        final Locale locale = Locale.getDefault();
        // The sentence break iterator titlecases only the start of each sentence, and flag 256
        // (TITLECASE_NO_LOWERCASE) leaves the remaining letters as they are.
        return UCharacter.toTitleCase(locale, s, BreakIterator.getSentenceInstance(locale), 256);
    }
    
    public final String getWeekdayName(final int n) {
        if (weekdayNames == null) {
            weekdayNames = new ArrayMap(7);
            // The fixed start date is a Sunday, so keys 1 to 7 run Sunday to Saturday, matching
            // Calendar's day constants.
            final Calendar instance = new GregorianCalendar(2014, 6, 20);
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            for (int i = 1; i <= 7; ++i) {
                weekdayNames.put(i, simpleDateFormat.format(instance.getTime()));
                instance.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        return (String)weekdayNames.get(n);
    }
    
    public final String getQuantityString2(final int n, final int n2) {
        // The count both selects the plural form and is inserted as the only format argument,
        // formatted with the default locale's NumberFormat.
        return context.getResources().getQuantityString(n, n2, NumberFormat.getInstance().format(n2));
    }
    
    public final String getShortWeekdayName(final int n) {
        if (shortWeekdayNames == null) {
            shortWeekdayNames = new ArrayMap(7);
            final DateFormat instanceForSkeleton = DateFormat.getInstanceForSkeleton("ccccc");
            instanceForSkeleton.setContext(DisplayContext.CAPITALIZATION_FOR_BEGINNING_OF_SENTENCE);
            for (int i = 1; i <= 7; ++i) {
                // "ccccc" is ICU's narrow standalone weekday. Days i + 12 of the fixed month run
                // Sunday to Saturday for i from 1 to 7, so the keys line up with getWeekdayName's.
                shortWeekdayNames.put(i, instanceForSkeleton.format(new Date(122, 10, i + 12)));
            }
        }
        return (String)shortWeekdayNames.get(n);
    }
    
    public final String formatPaddedNumber(final int i, final int j) {
        // Negative values are rejected before anything is cached.
        if (i < 0) {
            throw new IllegalArgumentException("value may not be negative: " + i);
        }
        final SparseArray numberCache = this.numberCache;
        SparseArray sparseArray;
        if ((sparseArray = (SparseArray)numberCache.get(j)) == null) {
            // The initial capacity is 10^j, for example 100 slots for two digits, one per value
            // that fits.
            sparseArray = new SparseArray((int)Math.pow(10.0, j));
            numberCache.put(j, sparseArray);
        }
        String s2;
        final String s = s2 = (String)sparseArray.get(i);
        if (s == null) {
            // For example, i = 7 and j = 2 give "%02d" and "07". Values with more digits than j
            // are not cut, so 123 stays "123".
            s2 = String.format(Locale.getDefault(), "%0" + j + "d", new Object[] { i });
            sparseArray.put(i, s2);
        }
        return s2;
    }
    
    @Override
    public final void refresh() {
        numberCache.clear();
        shortWeekdayNames = null;
        weekdayNames = null;
        cache = null;
    }
}
