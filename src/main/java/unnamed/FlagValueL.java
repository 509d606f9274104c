package unnamed;

/**
 * Contract for three parsed message flags and three boolean flags.
 */
public interface FlagValueL {
    FlagConfigProto getConfig();

    FlagSettingsProto getSettings();

    ProtoConfigHolder getHolder();

    boolean isEnabled();

    boolean isActive();

    boolean isVisible();
}
