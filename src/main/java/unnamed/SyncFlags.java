package unnamed;

public interface SyncFlags {
    boolean isSyncEnabled();
}
