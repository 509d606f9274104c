package unnamed;

/**
 * Converts a flag's raw value into a typed message or a looked-up object, chosen by the kind given
 * at construction. FlagValueImplG and FlagValueImplJ pass kinds 1 and 0, and FlagValueImplL passes
 * 2, 3 and 4.
 */
public final class ProtoParser implements FlagValueParser {
    /**
     * Fixed at construction, so one parser always converts the same way.
     */
    private final int kind;

    public ProtoParser(int kind) {
        this.kind = kind;
    }

    // Converts a flag's raw value according to the selected kind.
    @Override
    public final Object apply(Object object) {
        // Message kinds cast object to byte[], so any other input type throws ClassCastException.
        // Kinds 0 and 2 both yield FlagConfigProto, and 4 and 8 both yield FlagSettingsProto.
        switch (kind) {
            case 0 -> {
                return (FlagConfigProto) kid.s(FlagConfigProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 1 -> {
                return (FeatureConfigProto) kid.s(FeatureConfigProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 2 -> {
                return (FlagConfigProto) kid.s(FlagConfigProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 3 -> {
                return (ProtoConfigHolder) kid.s(ProtoConfigHolder.DEFAULT_INSTANCE,
                        (byte[]) object);
            }
            case 4 -> {
                return (FlagSettingsProto) kid.s(FlagSettingsProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            // Kinds 5 (the upload policy) and 6 (the startup policies) are FlagMessageParser.
            case 7 -> {
                return (PayloadProto) kid.s(PayloadProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 8 -> {
                return (FlagSettingsProto) kid.s(FlagSettingsProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 9 -> {
                return (RecordProto) kid.s(RecordProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 10 -> {
                return (EntryProto) kid.s(EntryProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 11 -> {
                // Kinds 11, 12, 16, 18 and 19 hand object to ServiceLocator.lookup unchanged, with
                // no byte[] cast.
                return ServiceLocator.lookup(object);
            }
            case 12 -> {
                return ServiceLocator.lookup(object);
            }
            case 13 -> {
                return (RuleProto) kid.s(RuleProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 14 -> {
                return (RuleSetProto) kid.s(RuleSetProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 15 -> {
                return (PolicyProto) kid.s(PolicyProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 16 -> {
                return ServiceLocator.lookup(object);
            }
            case 17 -> {
                return (SpecProto) kid.s(SpecProto.DEFAULT_INSTANCE, (byte[]) object);
            }
            case 18 -> {
                return ServiceLocator.lookup(object);
            }
            case 19 -> {
                return ServiceLocator.lookup(object);
            }
            default -> {
                // Every kind without its own case ends here, including 5, 6, any negative and any
                // above 19; object goes to ServiceLocator.lookup unchanged.
                return ServiceLocator.lookup(object);
            }
        }
    }
}
