/*
 * Two Context-taking booleans, implemented by EventFlagsImpl over ClearcutConfig.CLIENT.
 */
package unnamed;

import android.content.Context;

public interface EventFlags {
    boolean isEventBatchingEnabled(Context context);

    boolean isEventLoggingEnabled(Context context);
}
