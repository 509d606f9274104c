package unnamed;

/** The silent-settings flags (read by SilentSettings); slots 0-3 of UploadFlagsImpl. */
public interface UploadFlags {
    ProtoConfig getUploadPolicy();

    boolean isLowVolumeCheckEnabled();

    boolean isBackgroundRestrictionCheckEnabled();

    boolean isSilentSettingsEnabled();

    boolean isBatterySaverCheckEnabled();
}
