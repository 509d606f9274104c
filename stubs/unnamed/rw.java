// Stand-in for the alarm-instance document builder of the on-device search library (androidx.appsearch.builtintypes.AlarmInstance.Builder, inlined under a short name), which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

public class rw extends ThingBuilder {
    public final String scheduledTime;
    /** The instance's state value. */
    public int b;
    /** Milliseconds until the instance rings, -1 when unknown. */
    public long c;

    public rw(String namespace, String id, String scheduledTime) {
        super(namespace, id);
        this.scheduledTime = scheduledTime;
    }
}
