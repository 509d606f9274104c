// Stand-in for the protobuf-lite message base of the tiles library's layout protos (androidx.wear.tiles / protolayout, not served; the app's code inlined them under unnamed names).
package unnamed;

/**
 * A tile proto message: plain fields that a {@link MessageBuilder} writes. {@link #createBuilder()}
 * starts a builder from a copy of this message (the messages' default instances start empty), so
 * neither the default instance nor a built message is changed by a builder's later edits.
 */
public abstract class MessageBase implements Cloneable {

    public final MessageBuilder createBuilder() {
        return new MessageBuilder(copy());
    }

    /** A shallow copy; the lists it shares are frozen once built and copied before an edit. */
    final MessageBase copy() {
        try {
            return (MessageBase) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Freezes the message's repeated fields when it is built. */
    void makeImmutable() {}

    /** A modifiable copy of a list (the add of a repeated field on a frozen list). */
    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        return new ProtoList<>(list, true);
    }
}
