package unnamed;

import android.icu.text.MessageFormat;

import java.util.Collections;

/** Fills one named number into an ICU message pattern ("{count, plural, one {# second} other {# seconds}}"). */
public final class PluralFormatter {
    private PluralFormatter() {}

    public static String format(String pattern, String name, long value) {
        return new MessageFormat(pattern).format(Collections.singletonMap(name, value));
    }
}
