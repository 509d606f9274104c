package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The names the wellbeing app shows for the sleep sound: bit 1 of bitField marks the title, bit 2 the subtitle.
 *
 * <p>The wellbeing provider's field numbers are not known here, so the message info declares no
 * fields: a reply parses with its fields kept as unknown fields, and these fields read as unset.
 */
public final class SleepSoundNames extends GeneratedMessageLite<SleepSoundNames, MessageBuilder<SleepSoundNames>> implements MessageLiteOrBuilder {
    public static final SleepSoundNames DEFAULT_INSTANCE;
    public int bitField;
    public String title = "";
    public String subtitle = "";

    static {
        SleepSoundNames message = new SleepSoundNames();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(SleepSoundNames.class, message);
    }

    private SleepSoundNames() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new SleepSoundNames();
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
