/*
 * List item for the lap in progress. It has a fixed key, so each header is keyed as the same row
 * while its lap number changes.
 */
package unnamed;

public final class LapHeaderItem implements LapListItem {
    public final int lapNumber;
    private final String key;

    public LapHeaderItem(int lapNumber) {
        this.lapNumber = lapNumber;
        // Every header gets the same key, whatever its lap number.
        this.key = "active_lap";
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    /**
     * Equality depends only on lapNumber. For example, headers for lap 3 and lap 4 have the same
     * key but are not equal, which matches hashCode returning the lap number.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LapHeaderItem) {
            LapHeaderItem lapHeaderItem = (LapHeaderItem) obj;
            if (this.lapNumber == lapHeaderItem.lapNumber) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        return this.lapNumber;
    }

    public final String toString() {
        return "ActiveLapItem(lapNumber=" + this.lapNumber + ")";
    }
}
