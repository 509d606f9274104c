package unnamed;

/**
 * Contract for one parsed FeatureConfigProto flag plus two boolean flags.
 */
public interface FlagValueG {
    FeatureConfigProto getConfig();

    boolean isEnabled();

    boolean isActive();
}
