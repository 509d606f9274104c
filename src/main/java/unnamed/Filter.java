package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The app's one-argument functions (Kotlin lambdas and property readers as the shrunk code left
 * them, their invoke named apply): DispatchFunction, DocumentFieldMapper, MultiCaseFunction,
 * ZwiebackWriter, PTokenDecoder. They stay Kotlin functions (invoke runs apply), and
 * FilterFunction runs one where a java.util.function.Function is wanted.
 */
public interface Filter extends Function1 {
    Object apply(Object input);

    @Override
    default Object invoke(Object input) {
        return apply(input);
    }
}
