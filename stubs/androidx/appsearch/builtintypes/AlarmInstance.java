// Stand-in for androidx.appsearch.builtintypes.AlarmInstance, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.List;

import unnamed.rw;

public class AlarmInstance extends Thing {
    public final String scheduledTime;
    public final int status;
    public final long snoozeDurationMillis;
    public final int repeatCount;
    public final long timestampMillis;

    /**
     * This constructor stores its state argument in scheduledTime and always sets status to 0 and
     * the snooze length to -1. The library's AlarmInstance takes each from its builder.
     */
    public AlarmInstance(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            String state, int repeatCount, long timestampMillis) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.scheduledTime = state;
        this.status = 0;
        this.snoozeDurationMillis = -1;
        this.repeatCount = repeatCount;
        this.timestampMillis = timestampMillis;
    }

    public AlarmInstance(rw builder) {
        super(builder);
        this.scheduledTime = builder.scheduledTime;
        this.status = builder.b;
        this.snoozeDurationMillis = builder.c;
        this.repeatCount = 0;
        this.timestampMillis = 0;
    }

    @Override
    String properties() {
        return ", scheduledTime=" + scheduledTime + ", status=" + status + ", timeUntilMillis=" + snoozeDurationMillis;
    }
}
