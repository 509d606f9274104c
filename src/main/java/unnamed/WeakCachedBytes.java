/*
 * Lazily builds a subclass's bytes and holds them only weakly, so the array can be reclaimed
 * between getBytes calls.
 */
package unnamed;

import java.lang.ref.WeakReference;

abstract class WeakCachedBytes extends ByteArrayHolder {
    /**
     * Shared placeholder whose get returns null, so the first getBytes call builds the bytes.
     */
    private static final WeakReference emptyRef = new WeakReference(null);
    private WeakReference cachedRef = emptyRef;
    // Rebuilds the bytes whenever the weakly held copy has been collected.
    @Override
    public final byte[] getBytes() {
        synchronized (this) {
            byte[] bytes = (byte[]) cachedRef.get();
            if (bytes == null) {
                bytes = createBytes();
                cachedRef = new WeakReference(bytes);
            }
            return bytes;
        }
    }
    protected abstract byte[] createBytes();
    public WeakCachedBytes(byte[] stem) {
        super(stem);
    }
}
