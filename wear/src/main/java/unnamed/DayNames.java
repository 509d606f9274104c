package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/** The short day names of a locale, by Calendar day, that the repeat-days buttons show. */
public final class DayNames {
    public final StringMap names = new StringMap();

    public DayNames(Locale locale) {
        String[] shortNames = new DateFormatSymbols(locale).getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) names.put(day, shortNames[day]);
    }
}
