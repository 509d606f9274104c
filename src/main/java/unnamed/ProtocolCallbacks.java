/*
 * Callbacks for protocol events: replies keyed by request id (optionally with a name), pushes
 * keyed by subscription id, unsolicited publishes, errors, unsubscribing and shutdown.
 */
package unnamed;

import com.spotify.protocol.types.Types;

public interface ProtocolCallbacks {
    void unsubscribe(Types.RequestId requestId, Types.SubscriptionId subscriptionId);

    void sendResult(Types.RequestId requestId, Item item);

    void sendResultWithName(Types.RequestId requestId, Item item, String name);

    void notifySubscriber(Types.SubscriptionId subscriptionId, Item item);

    void publish(Item item);

    void publishNamed(Item item, String name);

    void sendError(String message);

    void replyWithName(Types.RequestId requestId, Item item, String name);

    void shutdown();
}
