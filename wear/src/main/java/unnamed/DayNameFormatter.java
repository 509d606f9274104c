package unnamed;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/** The name of a date's day of the week ("Wednesday"), in the given locale. */
public final class DayNameFormatter {
    private DayNameFormatter() {}

    public static String format(LocalDate date, Locale locale) {
        return date.getDayOfWeek().getDisplayName(TextStyle.FULL, locale);
    }
}
