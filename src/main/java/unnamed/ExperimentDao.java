/*
 * Declares lookup of experiments by source and types, and deletion of experiments, in suspend
 * style.
 */
package unnamed;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ExperimentDao {
    Object getExperimentsByType(ExperimentSource experimentSource, List list, Continuation Continuation);

    Object deleteExperiments(List list, Continuation Continuation);
}
