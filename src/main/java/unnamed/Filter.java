package unnamed;

/**
 * The app's one-argument functions (Kotlin lambdas and property readers as the shrunk code left
 * them): DispatchFunction, DocumentFieldMapper, MultiCaseFunction, ZwiebackWriter, PTokenDecoder.
 * FilterFunction runs one where a java.util.function.Function is wanted.
 */
public interface Filter {
    Object apply(Object input);
}
