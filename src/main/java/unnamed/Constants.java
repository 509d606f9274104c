/*
 * Shared Empty instance that ConnectedApi sends in the options slot of request messages.
 */
package unnamed;

import com.spotify.protocol.types.Empty;

public final class Constants {
    public static final Empty EMPTY = new Empty();
}
