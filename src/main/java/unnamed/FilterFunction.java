package unnamed;

import java.util.function.Function;

/**
 * Runs a Filter (the app's one-argument functions) as a java.util.function.Function, e.g. as the
 * mapping function of computeIfAbsent; split out of FunctionWrapper (kind 10), which merged
 * unrelated functions.
 */
public final class FilterFunction implements Function {

    public final Object delegate;

    public FilterFunction(Filter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object input) {
        return ((Filter) this.delegate).apply(input);
    }
}
