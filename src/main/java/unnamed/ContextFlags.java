/*
 * Context-taking flag reads, served by ContextFlagsImpl from ClearcutConfig.CLIENT.
 */
package unnamed;

import android.content.Context;

public interface ContextFlags {
    LogSourceProto getLogSource(Context context);

    boolean isContextEnabled(Context context);
}
