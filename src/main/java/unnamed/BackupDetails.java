package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * What a logged backup event tells: the operation (backup or restore), its status when known and
 * a number (the bytes a backup wrote). Enums hold their wire numbers (ProtoEnums).
 */
public final class BackupDetails extends GeneratedMessageLite<BackupDetails, MessageBuilder<BackupDetails>>
        implements MessageLiteOrBuilder {
    public static final BackupDetails DEFAULT_INSTANCE;

    static {
        BackupDetails details;
        DEFAULT_INSTANCE = details = new BackupDetails();
        registerDefaultInstance(BackupDetails.class, details);
    }

    public int operation;
    public int status;
    public long value;

    private BackupDetails() {
    }

    public static ProtoMessageBuilder<BackupDetails> newBuilder() {
        return new ProtoMessageBuilder<>(DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0:
                // No required fields: always initialized.
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000c\u0002\u000c\u0003\u0002",
                        new Object[] {"operation", "status", "value"});
            case 3:
                return new BackupDetails();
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
