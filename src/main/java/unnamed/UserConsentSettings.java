/*
 * Protocol-buffer lite message with a flags int and two string fields that start empty;
 * WorkspaceConsentRequest reads allowedValue, using DEFAULT_INSTANCE when the request carries
 * none.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserConsentSettings extends GeneratedMessageLite<UserConsentSettings, MessageBuilder<UserConsentSettings>> implements MessageLiteOrBuilder {

    public static final UserConsentSettings DEFAULT_INSTANCE = new UserConsentSettings();
    public int flags;
    public String allowedValue = "";
    public String fallbackValue = "";

    static {
        // Registration lets the lite runtime find this class's default instance.
        registerDefaultInstance(UserConsentSettings.class, DEFAULT_INSTANCE);
    }

    private UserConsentSettings() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        // Ordinals follow GeneratedMessageLite.MethodToInvoke: 0 reports the message as
        // initialized, 2 builds schema info, and 3 to 6 give a new instance, a builder, the
        // default instance and a parser; 1 and any other ordinal return null.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                UserConsentSettings defaultInstance = DEFAULT_INSTANCE;
                return newMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new UserConsentSettings();
            case 4:
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            default:
                break;
        }
        return null;
    }
}
