// Stand-in for the watch-face complications library's PlainComplicationText.Builder (androidx.wear.watchface.complications.data, inlined under this name), which can't be had here: a text shown as it is.
package unnamed;

public final class ComplicationTexts {
    private ComplicationTexts() {}

    public static ComplicationText plain(CharSequence text) {
        return new ComplicationText(text);
    }
}
