package unnamed;

public final class SettingsProto
        extends MessageTemplate
        implements SettingsProtoOrBuilder {

    public static final SettingsProto DEFAULT_INSTANCE;

    private SettingsProto() {}

    public SettingsProto(int i) {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        int where = method - 1;
        if (where != 2) {
            if (where != 3) {
                if (where != 4) {
                    if (where != 5) {
                        if (where != 6) {
                            return null;
                        }
                        return MessageTemplate.parserFor(SettingsProto.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            return new SettingsProto(0);
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\0", null);
    }

    static {
        SettingsProto proto = new SettingsProto(0);
        DEFAULT_INSTANCE = proto;
        MessageTemplate.registerDefaultInstance(SettingsProto.class, proto);
    }
}
