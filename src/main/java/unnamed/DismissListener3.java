/*
 * Turns any event into a call to the callback's onLoadStarted and ignores the payload.
 */
package unnamed;

public final class DismissListener3 implements EventListener {
    public final ImageCallback callback;

    public DismissListener3(ImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onEvent(EventPayload payload) {
        this.callback.onLoadStarted();
    }
}
