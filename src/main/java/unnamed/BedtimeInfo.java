package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

public final class BedtimeInfo extends GeneratedMessageLite<BedtimeInfo, MessageBuilder<BedtimeInfo>>
        implements MessageLiteOrBuilder {
    public static final BedtimeInfo DEFAULT_INSTANCE;

    static {
        BedtimeInfo bedtimeInfo;
        DEFAULT_INSTANCE = bedtimeInfo = new BedtimeInfo(0);
        registerDefaultInstance(BedtimeInfo.class, bedtimeInfo);
    }

    public Duration trigger_;
    public int kind_;
    public int priority_;
    public int flags_;

    private BedtimeInfo() {
    }

    public BedtimeInfo(int i) {
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0: {
                // No required fields: always initialized.
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"flags_", "trigger_", "kind_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u000c", objects);
            }
            case 3: {
                return new BedtimeInfo(0);
            }
            case 4: {
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
        }
        return null;
    }

}
