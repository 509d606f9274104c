package unnamed;
import kotlin.jvm.functions.Function1;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs a Kotlin function that returns a future as Guava's AsyncFunction, for chaining the weather
 * registration's futures; split out of DispatchingFunction2 (kinds 0 to 3, which were the same
 * adapter), which merged unrelated operations.
 */
public final class AsyncFunctionAdapter implements AsyncFunction {
    public final Object delegate;

    public AsyncFunctionAdapter(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        return (ListenableFuture) ((Function1) this.delegate).invoke(obj);
    }
}
