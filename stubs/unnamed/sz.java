// Stand-in for the stopwatch-lap document builder of the on-device search library (androidx.appsearch.builtintypes.StopwatchLap.Builder, inlined under a short name), which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

public class sz extends ThingBuilder {
    public int lapNumber;
    /** The lap's own time, in milliseconds. */
    public long c;
    /** The time accumulated up to this lap, in milliseconds. */
    public long d;

    public sz(String namespace, String id) {
        super(namespace, id);
    }

    public final sz a(int lapNumber) {
        this.lapNumber = lapNumber;
        return this;
    }
}
