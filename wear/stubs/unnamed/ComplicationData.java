// Stand-in for the watch-face complications library's ComplicationData (androidx.wear.watchface.complications.data, inlined under this name), which can't be had here: the base of the data a data source sends, with the action a tap on it starts.
package unnamed;

import android.app.PendingIntent;

public abstract class ComplicationData {
    public final PendingIntent tapAction;

    protected ComplicationData(PendingIntent tapAction) {
        this.tapAction = tapAction;
    }
}
