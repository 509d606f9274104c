package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The state of the device a backup was written on, kept with the backup (DEVICE_CONFIG) and
 * passed to the alarm restore with this device's own: two flags, a count and four texts. The
 * default instance (all false, 0 and "") stands for a device nothing is known about.
 */
public final class DeviceConfig extends GeneratedMessageLite<DeviceConfig, MessageBuilder<DeviceConfig>>
        implements MessageLiteOrBuilder {
    public static final DeviceConfig DEFAULT_INSTANCE;

    static {
        DeviceConfig config;
        DEFAULT_INSTANCE = config = new DeviceConfig();
        registerDefaultInstance(DeviceConfig.class, config);
    }

    public boolean lastState;
    public boolean hasSeenRateDialog;
    public int installedCount;
    public String customTonePath = "";
    public String createdIcon = "";
    public String createTime = "";
    public String backupComponentValue = "";

    private DeviceConfig() {
    }

    public static ProtoMessageBuilder<DeviceConfig> newBuilder() {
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
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\u0004\u0004\u0008\u0005\u0008\u0006\u0008\u0007\u0008",
                        new Object[] {"lastState", "hasSeenRateDialog", "installedCount",
                                "customTonePath", "createdIcon", "createTime", "backupComponentValue"});
            case 3:
                return new DeviceConfig();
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
