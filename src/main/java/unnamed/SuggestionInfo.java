package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Duration;

public final class SuggestionInfo extends GeneratedMessageLite<SuggestionInfo, MessageBuilder<SuggestionInfo>>
        implements MessageLiteOrBuilder {
    public static final SuggestionInfo DEFAULT_INSTANCE;

    static {
        SuggestionInfo suggestionInfo;
        DEFAULT_INSTANCE = suggestionInfo = new SuggestionInfo(0);
        registerDefaultInstance(SuggestionInfo.class, suggestionInfo);
    }

    public int type;
    public Duration payload;

    private SuggestionInfo() {
    }

    public SuggestionInfo(int i) {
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
                Object[] objects = new Object[]{"type", "payload"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0009", objects);
            }
            case 3: {
                return new SuggestionInfo(0);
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
