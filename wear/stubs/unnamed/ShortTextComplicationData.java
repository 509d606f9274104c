// Stand-in for the watch-face complications library's ShortTextComplicationData (androidx.wear.watchface.complications.data, inlined under this name), which can't be had here: a short text with its icon and tap action.
package unnamed;

import android.app.PendingIntent;

public final class ShortTextComplicationData extends ComplicationData {
    public final ComplicationIcon icon;
    public final ComplicationText text;

    public ShortTextComplicationData(ComplicationIcon icon, ComplicationText text, PendingIntent tapAction) {
        super(tapAction);
        this.icon = icon;
        this.text = text;
    }
}
