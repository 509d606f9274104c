// Stand-in for the watch-face complications library's ComplicationRequest (androidx.wear.watchface.complications.datasource, inlined under this name), which can't be had here: which complication the host asks data for, and of which type.
package unnamed;

public final class ComplicationRequest {
    public final int complicationId;
    /** The library's own type number (not the support library's wire number): the host asks short text as 6. */
    public static final int TYPE_SHORT_TEXT = 6;

    public final int type;

    public ComplicationRequest(int complicationId, int type) {
        this.complicationId = complicationId;
        this.type = type;
    }
}
