package unnamed;

/** An ongoing activity's status that counts to a point of the elapsedRealtime clock. */
public final class ElapsedTimeStatus {
    public final long elapsedRealtimeMillis;

    public ElapsedTimeStatus(long elapsedRealtimeMillis) {
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    @Override
    public String toString() {
        return "elapsed:" + elapsedRealtimeMillis;
    }
}
