/*
 * Converter whose behavior is fixed by the mask given at construction. Mask 0 parses a boolean
 * from a string, 1 returns the string, and 2 parses a long; masks 3 and up parse a byte array into
 * a protobuf message. The constructors are private, so the sixteen constants, masks 0 to 15, are
 * the only instances.
 */
package unnamed;

public final class ProtoCodec implements Converter {
    public static final ProtoCodec PROTO_MESSAGE_15 = new ProtoCodec(15);
    public static final ProtoCodec PROTO_MESSAGE_14 = new ProtoCodec(14);
    public static final ProtoCodec PROTO_MESSAGE_13 = new ProtoCodec(13);
    public static final ProtoCodec PROTO_MESSAGE_12 = new ProtoCodec(12);
    public static final ProtoCodec PROTO_MESSAGE_11 = new ProtoCodec(11);
    public static final ProtoCodec PROTO_MESSAGE_10 = new ProtoCodec(10);
    public static final ProtoCodec PROTO_MESSAGE_9 = new ProtoCodec(9);
    public static final ProtoCodec SETTINGS_PROTO = new ProtoCodec(8);
    public static final ProtoCodec PROTO_MESSAGE_7 = new ProtoCodec(7);
    public static final ProtoCodec PROTO_MESSAGE_6 = new ProtoCodec(6);
    public static final ProtoCodec CONFIG_PROTO = new ProtoCodec(5);
    public static final ProtoCodec PROTO_MESSAGE = new ProtoCodec(4);
    public static final ProtoCodec BYTE_PROTO = new ProtoCodec(3);
    public static final ProtoCodec LONG = new ProtoCodec(2);
    public static final ProtoCodec STRING = new ProtoCodec(1);
    public static final ProtoCodec DEFAULT = new ProtoCodec();
    /**
     * Selects the branch in convert and is never changed after construction. DEFAULT leaves it at
     * 0.
     */
    private int mask;

    @Override
    public final Object convert(Object obj) throws com.google.protobuf.InvalidProtocolBufferException {
        switch (mask) {
            case 0:
                // parseBoolean never throws. Only "true" in any letter case gives true, so "yes",
                // "1" and null all give false.
                return Boolean.parseBoolean((String) obj);
            case 1:
                // Identity apart from the cast. A non-String input throws ClassCastException.
                return (String) obj;
            case 2:
                // A non-numeric or out-of-range string throws NumberFormatException, a kind of
                // IllegalArgumentException. "42" gives 42L, boxed to Long.
                return Long.parseLong((String) obj);
            case 3: {
                byte[] bytes = (byte[]) obj;
                // Parse failures throw the declared InvalidProtocolBufferException. A non-byte[]
                // input fails the cast before parsing.
                return (ByteProto) ByteProto.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 4: {
                byte[] bytes = (byte[]) obj;
                // Masks 4, 6, 7 and 9 to 15 all decode ProtoMessage, so those constants behave
                // alike.
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 5: {
                byte[] bytes = (byte[]) obj;
                // Mask 5, CONFIG_PROTO, is the only one that parses ConfigProto.
                return (ConfigProto) ConfigProto.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 6: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 7: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 8: {
                byte[] bytes = (byte[]) obj;
                // Mask 8, SETTINGS_PROTO, is the only one that parses SettingsProto.
                return (SettingsProto) SettingsProto.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 9: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 10: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 11: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 12: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 13: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            case 14: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
            // Reached by mask 15, the PROTO_MESSAGE_15 constant, and by any value not matched
            // above.
            default: {
                byte[] bytes = (byte[]) obj;
                return (ProtoMessage) ProtoMessage.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
            }
        }
    }


    private ProtoCodec() {
    }

    private ProtoCodec(int mask) {
        this.mask = mask;
    }
}
