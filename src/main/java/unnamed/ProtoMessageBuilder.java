package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * A message builder whose message under construction callers write directly, as the backup agent
 * does: ensureMutable() copies the message if it was built or is the shared default instance, and
 * instance is that message from then on (the library keeps both to the builder's own subclasses).
 */
public class ProtoMessageBuilder<M extends GeneratedMessageLite<M, MessageBuilder<M>>>
        extends MessageBuilder<M> {

    /** The message under construction, as of the last ensureMutable(). */
    public M instance;

    public ProtoMessageBuilder(M defaultInstance) {
        super(defaultInstance);
        this.instance = super.instance;
    }

    public final void ensureMutable() {
        this.instance = editInstance();
    }
}
