// Stand-in for androidx.appsearch.builtintypes.Timer, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.builtintypes;

import java.util.List;

import unnamed.tb;

public class Timer extends Thing {
    public final long durationMillis;
    public final long originalDurationMillis;
    public final long startTimeMillis;
    public final long baseTimeMillis;
    public final long baseTimeMillisInElapsedRealtime;
    public final int bootCount;
    public final long remainingDurationMillis;
    public final String ringtone;
    public final int status;
    public final boolean shouldVibrate;

    /**
     * This constructor ignores expireTimeMillis, repeatCount and isRepeating, copies
     * originalDurationMillis into durationMillis as well, and fixes bootCount at 0 and
     * shouldVibrate at false, while AppSearch's Timer keeps each of these fields as its builder
     * sets them.
     */
    public Timer(String id, String namespace, int documentScore, long creationTimestampMillis, long ttlMillis,
            String schemaType, List<String> tags, String name, String description, String url, List<String> alternateNames,
            long originalDurationMillis, long remainingDurationMillis, long startTimeMillis, long pausedTimeMillis,
            long expireTimeMillis, int state, long triggerTimeMillis, String sound, int repeatCount, boolean isRepeating) {
        super(id, namespace, documentScore, creationTimestampMillis, ttlMillis, schemaType, tags, name, description, url, alternateNames);
        this.durationMillis = originalDurationMillis;
        this.originalDurationMillis = originalDurationMillis;
        this.startTimeMillis = startTimeMillis;
        this.baseTimeMillis = pausedTimeMillis;
        this.baseTimeMillisInElapsedRealtime = triggerTimeMillis;
        this.bootCount = 0;
        this.remainingDurationMillis = remainingDurationMillis;
        this.ringtone = sound;
        this.status = state;
        this.shouldVibrate = false;
    }

    public Timer(tb builder) {
        super(builder);
        this.durationMillis = builder.b;
        this.originalDurationMillis = builder.c;
        this.startTimeMillis = builder.d;
        this.baseTimeMillis = builder.baseTimeMillis;
        this.baseTimeMillisInElapsedRealtime = builder.baseTimeMillisInElapsedRealtime;
        this.bootCount = builder.bootCount;
        this.remainingDurationMillis = builder.h;
        this.ringtone = builder.i;
        this.status = builder.j;
        this.shouldVibrate = builder.k;
    }

    @Override
    String properties() {
        return ", durationMillis=" + durationMillis + ", remainingDurationMillis=" + remainingDurationMillis
                + ", status=" + status + ", ringtone=" + ringtone;
    }
}
