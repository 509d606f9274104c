/*
 * Stores an executor and a ViolationRule handed in at construction, next to a static logger. No
 * method here reads them, so any work with them happens in code that holds this object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class StrictModeInitializerReleaseImpl
{
    public static final Logger2 logger;
    public final Executor lightweightExecutor;
    public final ViolationRule sharedHolder;
    
    static {
        logger = Logger2.create("com/android/deskclock/common/strictmode/release/StrictModeInitializerReleaseImpl");
    }
    
    public StrictModeInitializerReleaseImpl(final Executor lightweightExecutor, final ViolationRule sharedHolder) {
        this.lightweightExecutor = lightweightExecutor;
        this.sharedHolder = sharedHolder;
    }
}
