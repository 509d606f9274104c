// Stand-in for the flag library's settings message, which can't be had here: its fields are not known to this app (no caller reads one), so a parsed value keeps all of them as unknown fields and writes them back unchanged.
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FlagSettingsProto extends GeneratedMessageLite<FlagSettingsProto, MessageBuilder<FlagSettingsProto>> implements MessageLiteOrBuilder {
    public static final FlagSettingsProto DEFAULT_INSTANCE;

    static {
        FlagSettingsProto defaultInstance = new FlagSettingsProto();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(FlagSettingsProto.class, defaultInstance);
    }

    private FlagSettingsProto() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // No known fields.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new FlagSettingsProto();
            case 4:
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
