/*
 * Consumer that sets screensaver night mode to the flag captured at construction, on the
 * StateHolder inside the given SharedHolder; andThen uses the default composition.
 */
package unnamed;

import java.util.function.Consumer;


public final class FlagSetConsumer implements Consumer {
    public final boolean enabled;

    public FlagSetConsumer(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object o) {
        SharedHolder holder = (SharedHolder) o;
        ((StateHolder) holder.value).setScreensaverNightMode(this.enabled);
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
