package unnamed;

public interface SyncFlags {
    boolean isSyncEnabled();

    /** Whether alarms may also ring on the watch (on top of the sync). */
    boolean isRingsEnabled();
}
