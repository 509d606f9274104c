package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats small whole numbers in the current locale's digits, e.g. the timer keypad's labels and
 * its "00" button.
 */
public final class NumberFormatter {

    /** The value in the default locale's digits, padded with zeros to at least minDigits. */
    public String format(int value, int minDigits) {
        final NumberFormat format = NumberFormat.getIntegerInstance(Locale.getDefault());
        format.setGroupingUsed(false);
        format.setMinimumIntegerDigits(minDigits);
        return format.format(value);
    }
}
