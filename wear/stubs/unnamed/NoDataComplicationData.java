// Stand-in for the watch-face complications library's NoDataComplicationData (androidx.wear.watchface.complications.data, inlined under this name), which can't be had here: the data source has nothing to show for the requested type.
package unnamed;

public final class NoDataComplicationData extends ComplicationData {
    public NoDataComplicationData() {
        super(null);
    }
}
