/*
 * List item for one finished lap. Its key comes from the lap number, and equality and hashing are
 * delegated to the wrapped Lap.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class LapItem implements LapListItem {
    public final Lap lap;
    private final String key;

    public LapItem(Lap lap) {
        Intrinsics.checkNotNullParameter(lap, "lap");
        this.lap = lap;
        // For example, lap 7 gives the key "lap_7", which never collides with the fixed header
        // key.
        this.key = "lap_" + lap.lapNumber;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    /**
     * Equality and hashCode both follow Lap's own equals and hashCode, so they stay consistent
     * with each other.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LapItem) {
            LapItem lapItem = (LapItem) obj;
            if (Intrinsics.areEqual(this.lap, lapItem.lap)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        return this.lap.hashCode();
    }

    public final String toString() {
        return "CompletedLapItem(lap=" + this.lap + ")";
    }
}
