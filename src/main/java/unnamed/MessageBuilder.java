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

    /**
     * The message under construction, for writing its fields directly. It is copied first if it
     * was already built or is the shared default instance, so a write never reaches either.
     */
    public final M editInstance() {
        copyOnWrite();
        return instance;
    }
}
