package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Cache entry. */
public final class CacheEntry {
    public byte[] data;

    public String etag;

    public long serverDate;

    public long lastModified;

    public long ttl;

    public long softTtl;

    /**
     * Starts as an empty map rather than null, so readers need no null check.
     */
    public Map<String, String> responseHeaders = Collections.emptyMap();

    public List<Header> allResponseHeaders;

    /** True if the ttl lies before the given time. */
    final boolean isExpired(long now) {
        // Strictly before: an entry whose ttl equals now is not yet expired.
        return ttl < now;
    }
}
