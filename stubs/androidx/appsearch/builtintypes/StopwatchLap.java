// Stand-in for androidx.appsearch.builtintypes.StopwatchLap, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.List;

import unnamed.sz;

public class StopwatchLap extends Thing {
    public final int lapNumber;
    public final long lapDurationMillis;
    public final long accumulatedLapDurationMillis;

    public StopwatchLap(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            int lapNumber, long lapDurationMillis, long totalMillis) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.lapNumber = lapNumber;
        this.lapDurationMillis = lapDurationMillis;
        this.accumulatedLapDurationMillis = totalMillis;
    }

    public StopwatchLap(sz builder) {
        super(builder);
        this.lapNumber = builder.lapNumber;
        this.lapDurationMillis = builder.c;
        this.accumulatedLapDurationMillis = builder.d;
    }

    @Override
    String properties() {
        return ", lapNumber=" + lapNumber + ", lapDurationMillis=" + lapDurationMillis;
    }
}
