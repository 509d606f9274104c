package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The encoded attribution tokens the app has issued, keyed by the tag (the hex of the token's
 * digest) that its attribution infos carry, so a tag can be resolved back to its token.
 */
public final class AttributionTokenCache {
    public static final ConcurrentHashMap INSTANCE = new ConcurrentHashMap();

    private AttributionTokenCache() {
    }
}
