// Stand-in for the on-device search library's batch result (androidx.appsearch.app.AppSearchBatchResult) under the name the decompiled index commands use, which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class BatchResult {
    /** Key of each failed item to its error message. */
    private final Map<String, String> failures;

    BatchResult(Map<String, String> failures) {
        this.failures = Collections.unmodifiableMap(failures);
    }

    /** True when every item of the batch succeeded. */
    public boolean isSuccess() {
        return this.failures.isEmpty();
    }

    public Map<String, String> getFailures() {
        return this.failures;
    }
}
