/*
 * Supplies the metadata entry used for each indexed kind of clock item.
 */
package unnamed;

public interface AppSearchTypeProvider {
    MetadataEntry getStopwatchType();

    MetadataEntry getAlarmInstanceType();

    MetadataEntry getAlarmType();

    MetadataEntry getTimerType();
}
