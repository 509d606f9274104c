/*
 * Declares one suspend-style write that takes an experiment source and a list.
 */
package unnamed;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ExperimentWriter {
    Object replaceExperiments(ExperimentSource experimentSource, List list, Continuation Continuation);
}
