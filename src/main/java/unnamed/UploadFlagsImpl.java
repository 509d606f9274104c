/*
 * Serves one proto policy and four booleans from all five slots of an IndexedFlags built with 5
 * over DeskClockFlags.config.
 */
package unnamed;

public final class UploadFlagsImpl implements UploadFlags {
    private static final IndexedFlags delegate;

    static {
        FlagNamespace config = DeskClockFlags.config;
        delegate = new IndexedFlags(config, 5);
    }

    @Override // unnamed.UploadFlags
    public final ProtoConfig getUploadPolicy() {
        // Slot 4; a new FlagMessageParser is built on every call and the result is cast to
        // ProtoConfig, so a message of another type would throw ClassCastException.
        return (ProtoConfig) delegate.protoFlag(4, "", new FlagMessageParser(5), "").get();
    }

    @Override // unnamed.UploadFlags
    public final boolean isSilentSettingsEnabled() {
        return ((Boolean) delegate.booleanFlag(0, "", false).get()).booleanValue();
    }

    @Override // unnamed.UploadFlags
    public final boolean isBatterySaverCheckEnabled() {
        return ((Boolean) delegate.booleanFlag(1, "", false).get()).booleanValue();
    }

    @Override // unnamed.UploadFlags
    public final boolean isBackgroundRestrictionCheckEnabled() {
        // Slots 2 and 3 default to true; slots 0 and 1 default to false.
        return ((Boolean) delegate.booleanFlag(2, "", true).get()).booleanValue();
    }

    @Override // unnamed.UploadFlags
    public final boolean isLowVolumeCheckEnabled() {
        return ((Boolean) delegate.booleanFlag(3, "", true).get()).booleanValue();
    }
}
