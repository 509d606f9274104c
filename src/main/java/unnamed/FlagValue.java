package unnamed;

import android.content.Context;
import com.google.common.base.Supplier;

/**
 * One flag of a namespace (FlagNamespace.booleanFlag) or of an indexed block (IndexedFlags). The app
 * is not registered with a flag service (see IndexedFlags), so the value is the default its caller
 * declares, worked out once, and it never changes while the process runs.
 */
public final class FlagValue implements Supplier {
    private final Object value;

    FlagValue(Object defaultValue) {
        this.value = defaultValue;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    /** The value for the given context; every context (user, process) reads the same default. */
    public final Object getValue(Context context) {
        return this.value;
    }
}
