// Stand-in for the protobuf-lite builder of the tiles library's layout protos (androidx.wear.tiles / protolayout, not served).
package unnamed;

/**
 * Builds one tile proto message. The callers write the fields of {@link #instance} directly, after
 * reopening a built builder: {@code if (isBuilt) { copyOnWrite(); isBuilt = false; }}.
 */
public final class MessageBuilder {
    public MessageBase instance;
    public boolean isBuilt;

    MessageBuilder(MessageBase instance) {
        this.instance = instance;
    }

    /** Replaces the message under construction by a copy, so a message already built stays as it was. */
    public void copyOnWrite() {
        instance = instance.copy();
    }

    public MessageBase build() {
        instance.makeImmutable();
        isBuilt = true;
        return instance;
    }

    /** Reopens the builder for an edit (the callers' copy-on-write step). */
    MessageBase edit() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        return instance;
    }
}
