/*
 * Static helpers that read and write the numeric text of a time field.
 */
package unnamed;
import kotlin.text.StringsKt;

import android.content.Context;
import android.os.LocaleList;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Locale;

public final class TimeElementEditTextUtils {
    private static final Logger2 logger = Logger2.create("com/android/deskclock/common/ui/temporalpicker/gastown/TimeElementEditTextUtils");

    /**
     * Returns 0 for null, empty or non-integer text, so "07" gives 7 while "ab" or "" gives 0.
     */
    public static final int toIntOrZero(CharSequence charSequence) {
        if (charSequence != null && !TextUtils.isEmpty(charSequence)) {
            Integer value = StringsKt.toIntOrNull(charSequence.toString());
            if (value != null) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Writes i zero-padded to at least two digits using the first locale in the view's
     * configuration, so 5 becomes "05" and 123 stays "123".
     */
    public static final void setTimeText(EditText editText, int i) {
        // The getClass calls here act as null checks that throw before any formatting.
        editText.getClass();
        Context context = editText.getContext();
        context.getClass();
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        locales.getClass();
        Locale locale = null;
        if (locales.size() < 0) {
            logger.atWarning().withInjectedLogSite("com/android/deskclock/common/ui/temporalpicker/gastown/TimeElementEditTextUtils", "getLocale", 25, "TimeElementEditTextUtils.kt").log("Failed to format time element due to missing locale.");
        } else {
            locale = locales.get(0);
        }
        String format = String.format(locale, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        format.getClass();
        editText.setText(format);
    }
}
