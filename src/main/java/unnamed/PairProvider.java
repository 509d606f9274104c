/*
 * Dagger factory that returns a new StateHolder, built from the two providers with a null third
 * argument, on every get call.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PairProvider implements Factory {

    private final Provider first;
    private final Provider second;

    @Override
    public final StateHolder get() {
        return new StateHolder(this.first, this.second, (short[]) null);
    }

    public PairProvider(Provider first, Provider second) {
        this.first = first;
        this.second = second;
    }
}
