/*
 * Source wrapper that lets through only as many bytes as the shared BackupState's compressedLimit
 * allows, subtracting each read from it so the header reader can see what remains.
 */
package unnamed;

import java.util.Objects;

final class LimitingSource extends DelegatingSource {
    final BackupState backupState;

    public LimitingSource(BackupState instance, DataSource source) {
        super(source);
        Objects.requireNonNull(instance);
        this.backupState = instance;
    }

    @Override
    public final long read(DataBuffer sink, long n) {
        BackupState instance = backupState;
        int i = instance.compressedLimit;
        // With a limit of 10 and a request for 8192, at most 10 bytes are read and the limit drops
        // by the count returned. A zero limit or the end of input yields -1.
        if (i != 0) {
            long n2 = super.read(sink, Math.min(n, (long) i));
            if (n2 != -1) {
                instance.compressedLimit -= (int) n2;
                return n2;
            }
        }
        return -1L;
    }
}
