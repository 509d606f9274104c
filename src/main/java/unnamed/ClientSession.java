/*
 * Session contract that is Closeable but redeclares close() without a checked exception, so
 * callers need no catch. It opens streams from a string and an rp spec, optionally with a
 * ReaderContext, and creates calls from several kinds of input.
 */
package unnamed;

import java.io.Closeable;

public interface ClientSession extends Closeable {
    gaw openStream(String str, rp searchSpec);

    gaw openStreamWithOptions(String str, rp searchSpec, ReaderContext readerContext);

    jid getChannel();

    @Override
    void close();

    jid createCall(CallRequest callRequest);

    jid createCallFor(rp searchSpec);

    jid createCallWith(MediaSessionBinder mediaSessionBinder);

    jid createCallForOptions(StateHolder stateHolder);

    JobRequestBuilder getStatus();
}
