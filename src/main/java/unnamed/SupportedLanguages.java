package unnamed;

/**
 * The languages the app is translated into, as locale language codes; the city search offers the
 * current location only for these. Both the old and the new codes of Hebrew (iw/he) and
 * Indonesian (in/id) are listed, as Locale.getLanguage() gives either depending on the runtime.
 * The array must stay sorted: callers look codes up with Arrays.binarySearch.
 */
public final class SupportedLanguages {
    public static final String[] codes = {
            "af", "am", "ar", "as", "az", "be", "bg", "bn", "bs", "ca", "cs", "da", "de",
            "el", "en", "es", "et", "eu", "fa", "fi", "fr", "gl", "gu", "he", "hi", "hr",
            "hu", "hy", "id", "in", "is", "it", "iw", "ja", "ka", "kk", "km", "kn", "ko",
            "ky", "lo", "lt", "lv", "mk", "ml", "mn", "mr", "ms", "my", "nb", "ne", "nl",
            "no", "or", "pa", "pl", "pt", "ro", "ru", "si", "sk", "sl", "sq", "sr", "sv",
            "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "uz", "vi", "zh", "zu"
    };

    private SupportedLanguages() {
    }
}
