// Stand-in for the watch-face complications library's ComplicationText (androidx.wear.watchface.complications.data, inlined under this name), which can't be had here: a text a complication shows.
package unnamed;

public final class ComplicationText {
    public final CharSequence text;

    ComplicationText(CharSequence text) {
        this.text = text;
    }
}
