// Stand-in for the watch-face complications library's ComplicationRequest (androidx.wear.watchface.complications.datasource, inlined under this name), which can't be had here: which complication the host asks data for, and of which type.
package unnamed;

public final class ComplicationRequest {
    public final int complicationId;
    /** In the wearable support library's numbers (ComplicationData.TYPE_*: 3 short text, 6 icon, ...). */
    public final int type;

    public ComplicationRequest(int complicationId, int type) {
        this.complicationId = complicationId;
        this.type = type;
    }
}
