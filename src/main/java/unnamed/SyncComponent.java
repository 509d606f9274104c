package unnamed;

import java.util.concurrent.Executor;

public interface SyncComponent {
    Executor getBackgroundExecutor2();
    Executor getBackgroundExecutor();
    lwn getCoroutineContext();
    SharedHolder getPolicyEvaluator();
}
