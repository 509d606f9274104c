package unnamed;

import java.util.function.Consumer;

/** Sets the captured clock style as the screensaver's, on the screensaver settings held (SharedHolder of a StateHolder). */
public final class ClockStyleConsumer implements Consumer<Object> {
    public final Object captured;
    private final int kind;

    public ClockStyleConsumer(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public final void accept(Object holder) {
        ((StateHolder) ((SharedHolder) holder).value).setScreensaverClockStyle((ClockStyle) this.captured);
    }
}
