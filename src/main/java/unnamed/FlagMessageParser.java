package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Parses a message flag's bytes: kind 5 the upload policy (UploadFlagsImpl), kind 6 the startup
 * policies (StartupFlagsImpl). Moved out of ProtoParser with their kind numbers.
 */
public final class FlagMessageParser implements FlagValueParser {
    private final int kind;

    public FlagMessageParser(int kind) {
        this.kind = kind;
    }

    // Converts a flag's raw value according to the selected kind.
    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 5 -> {
                return (ProtoConfig) parse(ProtoConfig.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 6 -> {
                return (FlagSettingsProto) parse(FlagSettingsProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            default -> {
                throw new IllegalArgumentException("Unknown flag message kind " + kind);
            }
        }
    }

    /** Bytes that don't parse as the message are a faulty flag value. */
    private static MessageLite parse(MessageLite defaultInstance, byte[] bytes) {
        try {
            return defaultInstance.getParserForType().parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
