// Stand-in for androidx.appsearch.builtintypes.Stopwatch, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.Collections;
import java.util.List;

import unnamed.sy;

public class Stopwatch extends Thing {
    public final long baseTimeMillis;
    public final long baseTimeMillisInElapsedRealtime;
    public final int bootCount;
    public final int status;
    public final long accumulatedDurationMillis;
    public final List laps;

    public Stopwatch(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            long elapsedMillis, long startTimeMillis, int state, int lapCount, long lastLapMillis, List laps) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.baseTimeMillis = startTimeMillis;
        this.baseTimeMillisInElapsedRealtime = 0;
        this.bootCount = 0;
        this.status = state;
        this.accumulatedDurationMillis = elapsedMillis;
        this.laps = laps == null ? Collections.emptyList() : laps;
    }

    public Stopwatch(sy builder) {
        super(builder);
        this.baseTimeMillis = builder.baseTimeMillis;
        this.baseTimeMillisInElapsedRealtime = builder.baseTimeMillisInElapsedRealtime;
        this.bootCount = builder.bootCount;
        this.status = builder.status;
        this.accumulatedDurationMillis = builder.f;
        this.laps = builder.g == null ? Collections.emptyList() : builder.g;
    }

    @Override
    String properties() {
        return ", status=" + status + ", accumulatedDurationMillis=" + accumulatedDurationMillis + ", laps=" + laps;
    }
}
