package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The phone's answer to the watch's "/get_phone_state" request: whether an alarm is firing here.
 * state holds the enum number: 1 no alarm firing, 2 an alarm firing (0 unknown).
 */
public final class PhoneStateResponse extends GeneratedMessageLite<PhoneStateResponse, MessageBuilder<PhoneStateResponse>>
        implements MessageLiteOrBuilder {
    public static final PhoneStateResponse DEFAULT;

    static {
        PhoneStateResponse phoneStateResponse;
        DEFAULT = phoneStateResponse = new PhoneStateResponse();
        registerDefaultInstance(PhoneStateResponse.class, phoneStateResponse);
    }

    /** Presence bits: 1 state. */
    public int presentFields;
    public int state;

    private PhoneStateResponse() {
    }

    @Override
    protected final
    Object dynamicMethod(MethodToInvoke method, Object obj, Object unusedArg1) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // proto2: optional state = 1, an enum on the wire (a varint), kept as its number.
                Object[] objects = new Object[]{"presentFields", "state"};
                return newMessageInfo(DEFAULT, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1004\u0000", objects);
            }
            case 3: {
                return new PhoneStateResponse();
            }
            case 4: {
                return new MessageBuilder<>(DEFAULT);
            }
            case 5: {
                return DEFAULT;
            }
            case 6: {
                return new DefaultInstanceBasedParser<>(DEFAULT);
            }
        }
        return null;
    }

}
