// Stand-in for GrowthKit's client event message, which can't be had here: an event code (c), its value (d) and the reporting app's package (e), with a presence bit per field in b.
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class jti extends GeneratedMessageLite<jti, MessageBuilder<jti>> implements MessageLiteOrBuilder {
    public static final jti a;
    public int b;
    public int c;
    public int d;
    public String e = "";

    static {
        jti defaultInstance = new jti();
        a = defaultInstance;
        registerDefaultInstance(jti.class, defaultInstance);
    }

    private jti() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg, Object unusedArg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // Fields 1 (int32 c), 2 (int32 d) and 3 (string e), each with a presence bit in b.
                return newMessageInfo(a, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1008\u0002", new Object[] {"b", "c", "d", "e"});
            case 3:
                return new jti();
            case 4:
                return new MessageBuilder<>(a);
            case 5:
                return a;
            case 6:
                return new DefaultInstanceBasedParser<>(a);
            default:
                return null;
        }
    }
}
