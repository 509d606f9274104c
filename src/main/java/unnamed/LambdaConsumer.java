package unnamed;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin lambda handed to Optional.ifPresent: the value goes to the one-argument function in
 * delegate. The kind tells the call sites apart; each runs the same way.
 */
public final class LambdaConsumer implements Consumer {
    private final int kind;
    public final Object delegate;

    public LambdaConsumer(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object value) {
        ((Function1) this.delegate).invoke(value);
    }
}
