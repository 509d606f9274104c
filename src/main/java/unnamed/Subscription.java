/*
 * Wraps a SubscriptionHandler whose connected flag ConnectedApi checks before every call.
 */
package unnamed;

public final class Subscription {
    public final SubscriptionHandler handler;

    public Subscription(SubscriptionHandler handler) {
        this.handler = handler;
    }
}
