/*
 * Supplies the two executors, the coroutine context and the policy evaluator that
 * RegistrationClient reads at construction.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.Executor;

public interface SyncComponent {
    Executor getBackgroundExecutor2();
    Executor getBackgroundExecutor();
    CoroutineContext getCoroutineContext();
    SharedHolder getPolicyEvaluator();
}
