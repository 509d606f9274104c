/*
 * Reads and writes SettingsProto messages for a serializer interface. readFrom parses the stream
 * against the message's default instance with an empty registry and turns parse failures into
 * SerializationException. writeTo lets any IOException from writing propagate. The default value
 * is the shared default message, so every caller gets the same object.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads and writes {@link SettingsProto} messages. */
public final class ProtoSerializer implements Serializer {

    public static final ProtoSerializer INSTANCE = new ProtoSerializer();

    /**
     * Set once in the static initializer after a non-null check; getDefaultValue returns this same
     * object on every call.
     */
    private static final SettingsProto DEFAULT_INSTANCE;

    @Override
    public final Object getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object readFrom(InputStream input) throws SerializationException {
        try {
            MessageTemplate messageLite =
                    MessageTemplate.parseFrom(
                            SettingsProto.DEFAULT_INSTANCE,
                            CodedStreams.newInstance(input),
                            Registries.EMPTY);
            // Runs before the cast and return, so a result that fails this check never reaches the
            // caller.
            MessageTemplate.checkInitialized(messageLite);
            SettingsProto settingsProto = (SettingsProto) messageLite;
            Intrinsics.checkNotNullExpressionValue(settingsProto, "parseFrom(...)");
            return settingsProto;
        } catch (ProtoParseException e) {
            throw new SerializationException("Cannot read proto.", e);
        }
    }

    @Override
    public final Object writeTo(Object settingsProto, OutputStream outputStream)
            throws IOException {
        SettingsProto settingsProto2 = (SettingsProto) settingsProto;
        settingsProto2.writeTo(outputStream);
        // Returns Unit so the method fits a Kotlin signature that expects a Unit result.
        return Unit.INSTANCE;
    }

    static {
        SettingsProto defaultInstance = SettingsProto.DEFAULT_INSTANCE;
        Intrinsics.checkNotNullExpressionValue(defaultInstance, "getDefaultInstance(...)");
        DEFAULT_INSTANCE = defaultInstance;
    }
}
