package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/** Collects violation rules; build() returns those registered so far. */
public final class Registrar {
    private final List<ViolationRule> rules = new ArrayList<>();

    /** Adds one rule; an absent rule adds nothing. */
    public final void register(Object rule) {
        if (rule != null) {
            this.rules.add((ViolationRule) rule);
        }
    }

    public final ImmutableList<ViolationRule> build() {
        return ImmutableList.copyOf(this.rules);
    }
}
