package unnamed;

import com.google.common.base.Function;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function used where Guava wants a Function, e.g. to map a weather service response
 * (moved out of DispatchFunction2, whose cases 0 to 2 were this).
 */
public final class KotlinFunctionAdapter implements Function {
    public final Object delegate;

    public KotlinFunctionAdapter(Object obj) {
        this.delegate = obj;
    }

    @Override
    public final Object apply(Object obj) {
        return ((Function1) this.delegate).invoke(obj);
    }
}
