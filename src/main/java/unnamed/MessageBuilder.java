package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of the generated lite messages. The shrunk code merged every message's own Builder
 * subclass into this one class: it builds any message, starting from that message's default
 * instance (the messages return it from their NEW_BUILDER hook).
 */
public class MessageBuilder<M extends GeneratedMessageLite<M, MessageBuilder<M>>>
        extends GeneratedMessageLite.Builder<M, MessageBuilder<M>> {

    public MessageBuilder(M defaultInstance) {
        super(defaultInstance);
    }
}
