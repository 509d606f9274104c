/*
 * An Event whose code is always null and whose priority is always 1, wrapping a required non-null
 * payload. Equality, hashing and text are built from those fixed values plus the payload.
 */
package unnamed;

public final class DefaultEvent<T> extends Event<T> {
    public final T payload;

    public DefaultEvent(T payload) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event<?> other = (Event) o;
            // Matches any Event, not only this class, that has a null code, an equal payload and
            // priority 1.
            if (other.getCode() == null && this.payload.equals(other.getPayload()) && 1 == other.getPriority()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        T t = this.payload;
        // Because of this cast, hashCode requires the payload to be a ProtoMessage.
        ProtoMessage message = (ProtoMessage) t;
        int i = message.memoizedHashCode;
        // Zero marks an unset cache, so a payload whose computed hash is 0 is recomputed on every
        // call.
        if (i == 0) {
            i = SchemaRegistry.INSTANCE.schemaFor(t).computeHashCode(t);
            message.memoizedHashCode = i;
        }
        return (0xd5009d89 ^ i) * 1000003 ^ 1;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf((Object) null);
        String valueOf2 = String.valueOf(this.payload);
        int length = String.valueOf(valueOf).length();
        int length2 = String.valueOf(valueOf2).length();
        // The builder is presized for the fixed text plus both values, which gives output such as
        // Event{code=null, payload=X, priority=DEFAULT}.
        StringBuilder sb = new StringBuilder(length + 33 + length2 + 7);
        sb.append("Event{code=");
        sb.append(valueOf);
        sb.append(", payload=");
        sb.append(valueOf2);
        sb.append(", priority=DEFAULT}");
        return sb.toString();
    }

    @Override
    public final Integer getCode() {
        return null;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
