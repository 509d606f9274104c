/*
 * Carries one update for the search controller: an int type, the metadata entry it applies to, and
 * the alarms collection given at construction.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class AlarmUpdate {

    public final int type;
    public final MetadataEntry source;
    public ImmutableList alarm;
    public final Collection alarms;

    public AlarmUpdate(int type, MetadataEntry metadata, Collection alarms) {
        this.type = type;
        this.source = metadata;
        this.alarms = alarms;
    }
}
