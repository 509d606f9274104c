/*
 * Tells whether weather temperatures for the payload locale read in Fahrenheit, as a Boolean; the
 * input is only checked for null. A 'mu' unit extension on the locale decides first; without one,
 * API 33 and later ask ICU, and older releases look the country up in LocaleNames.names.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.icu.number.NumberFormatter;
import android.icu.util.MeasureUnit;
import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

/**
 * Tells whether weather temperatures in the payload Locale read in Fahrenheit; TemperatureFormatter
 * caches the answer per locale. Split out of DispatchFunction (its kind 14; the decompiler had
 * merged unrelated functions there), lines unchanged.
 */
public final class FahrenheitLocaleFunction implements Filter {
    public final Object payload;

    public FahrenheitLocaleFunction(Locale locale) {
        payload = locale;
    }

    @Override
    public final Object apply(Object input) {
        boolean z = true;
                Intrinsics.checkNotNullParameter((Locale) input, "it");
                Locale locale = (Locale)payload;
                String[] fahrenheitCountries = LocaleNames.names;
                String unicodeLocaleType = locale.getUnicodeLocaleType("mu");
                if (unicodeLocaleType == null) {
                    unicodeLocaleType = null;
                }
                if (unicodeLocaleType == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Formatting one Celsius with weather usage lets ICU convert to the
                        // locale's preferred unit, whose identifier is then read.
                        String identifier = NumberFormatter.with().usage("weather").unit(MeasureUnit.CELSIUS).locale(locale).format(1L).getOutputUnit().getIdentifier();
                        unicodeLocaleType = identifier;
                        // Cutting the identifier to the extension's eight-letter form lets one
                        // comparison at the end serve every path.
                        if (true == identifier.startsWith("fahrenhe")) {
                            unicodeLocaleType = "fahrenhe";
                        }
                    } else {
                        // binarySearch needs LocaleNames.names sorted; a non-negative index means
                        // the country is listed.
                        z = Arrays.binarySearch(LocaleNames.names, locale.getCountry()) >= 0;
                        unicodeLocaleType = "celsius";
                        if (z) {
                            unicodeLocaleType = "fahrenhe";
                        }
                    }
                }
                // Any other unit, such as celsius from the extension, gives false.
                return Boolean.valueOf(Intrinsics.areEqual(unicodeLocaleType, "fahrenhe"));
    }
}
