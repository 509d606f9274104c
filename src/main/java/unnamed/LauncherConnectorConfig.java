package unnamed;

/**
 * Present (as the optional package identifier of the type providers) when the device's launcher
 * connector may read the clock's alarm and timer documents; AppSearchMetadataUtils then adds the
 * connector's signatures to those types.
 */
public final class LauncherConnectorConfig {
    public final String packageName;

    public LauncherConnectorConfig(String packageName) {
        this.packageName = packageName;
    }
}
