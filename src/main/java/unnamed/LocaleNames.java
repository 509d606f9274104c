package unnamed;

/**
 * The regions whose weather temperatures read in Fahrenheit (CLDR's temperature unit preference:
 * the Bahamas, Belize, the Cayman Islands, Puerto Rico, Palau and the United States), as ISO 3166
 * country codes. FahrenheitLocaleFunction looks a locale's country up here before API 33, with a
 * binary search, so the list stays sorted.
 */
public final class LocaleNames {
    public static final String[] names = {"BS", "BZ", "KY", "PR", "PW", "US"};

    private LocaleNames() {
    }
}
