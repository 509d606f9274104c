/*
 * Forwards every event to the icon callback's onLoadStarted, ignoring the event's contents.
 */
package unnamed;

public final class CallbackForwarder implements EventListener {

    public final IconCallback callback;

    public CallbackForwarder(IconCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onEvent(Event event) {
        this.callback.onLoadStarted();
    }
}
