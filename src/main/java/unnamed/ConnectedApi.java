/*
 * Wraps a SpotifyApi delegate, which must be a ServiceProtocol, and turns each call into a
 * protocol message sent through the delegate's messenger. Before sending, it checks that every
 * registered subscription handler reports connected. Requests take a PendingCall from the
 * delegate's registry and send its raw request id. Subscriptions first register a
 * PendingSubscription and then send. The caller always gets a result object at once, and a
 * connection or send failure is stored in that result instead of being thrown.
 */
package unnamed;

import com.spotify.protocol.types.Types;

import java.util.ArrayList;
import java.util.List;

public final class ConnectedApi implements SpotifyApi {
    /**
     * These handlers are read by checkConnected; an empty list counts as connected.
     */
    public final List<Subscription> subscriptions = new ArrayList<>();
    public final SpotifyApi delegate;

    public ConnectedApi(SpotifyApi delegate) {
        Preconditions2.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final <T> Result<T> request(String method, Class<T> type) {
        Throwable throwable = this.checkConnected();
        if (throwable != null) {
            Result<T> result = new Result<>(null);
            result.failWith(throwable);
            return result;
        }
        SpotifyApi delegate = this.delegate;
        // Both casts throw ClassCastException if the delegate is not a ServiceProtocol.
        PendingCall call = ((ServiceProtocol) delegate).calls.newCall(type);
        try {
            ProtocolMessenger messenger = ((ServiceProtocol) delegate).messenger;
            int requestId = call.requestId.getRaw();
            // message: type, request id, options, method
            messenger.send(new Object[]{48, requestId, Constants.EMPTY, method});
        } catch (ProtocolException e) {
            // A send failure does not escape here: it fails the returned result, which the caller
            // still receives.
            call.result.failWith(e);
        }
        return call.result;
    }

    @Override
    public final <T> Result<T> requestWithArgument(String method, Object arg, Class<T> type) {
        Throwable throwable = this.checkConnected();
        if (throwable != null) {
            Result<T> result = new Result<>(null);
            result.failWith(throwable);
            return result;
        }
        SpotifyApi delegate = this.delegate;
        PendingCall call = ((ServiceProtocol) delegate).calls.newCall(type);
        try {
            ProtocolMessenger messenger = ((ServiceProtocol) delegate).messenger;
            int requestId = call.requestId.getRaw();
            // message: type, request id, options, method, arguments list, argument
            messenger.send(new Object[]{48, requestId, Constants.EMPTY, method, null, arg});
        } catch (ProtocolException e) {
            call.result.failWith(e);
        }
        return call.result;
    }

    @Override
    public final <T> ResultImpl<T> subscribe(String method, Class<T> type) {
        Throwable throwable = this.checkConnected();
        if (throwable != null) {
            // On failure a result is still returned, tied to RequestId.NONE and to this wrapper
            // rather than to the delegate.
            ResultImpl<T> resultImpl = new ResultImpl<>(Types.RequestId.NONE, this);
            resultImpl.failWith(throwable);
            return resultImpl;
        }
        SpotifyApi delegate = this.delegate;
        RequestRegistry calls = ((ServiceProtocol) delegate).calls;
        Types.RequestId requestId = calls.nextRequestId();
        ResultImpl subscription = new ResultImpl<>(requestId, delegate);
        PendingSubscription pending = new PendingSubscription<>(requestId, subscription, type);
        // The pending entry is stored under its request id before the message is sent, so it is
        // already registered during the send, and it stays registered even if sending fails.
        calls.subscriptions.put(pending.requestId, pending);
        try {
            ProtocolMessenger messenger = ((ServiceProtocol) delegate).messenger;
            int rawId = pending.requestId.getRaw();
            // message: type, request id, options, topic
            messenger.send(new Object[]{32, rawId, null, method});
        } catch (ProtocolException e) {
            pending.subscription.failWith(e);
        }
        return pending.subscription;
    }

    @Override
    public final <T> void deliverResult(ResultImpl<T> result) {
        Throwable throwable = this.checkConnected();
        if (throwable != null) {
            result.failWith(throwable);
        } else {
            this.delegate.deliverResult(result);
        }

    }

    /**
     * Returns a new NotConnectedException as soon as one handler is not connected, and null
     * otherwise; callers treat null as permission to proceed.
     */
    final Throwable checkConnected() {
        List<Subscription> subscriptions = this.subscriptions;
        int size = subscriptions.size();
        for (int i = 0; i < size; i++) {
            if (!subscriptions.get(i).handler.connected) {
                return new NotConnectedException();
            }
        }
        return null;
    }
}
