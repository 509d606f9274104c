package unnamed;

import android.content.Intent;

/**
 * A session that RemoteActionsReceiver routes broadcasts to by their SESSION_ID extra. handle
 * throws IllegalArgumentException for an intent it cannot act on.
 */
public interface RemoteSession {
    void handle(Intent intent);
}
