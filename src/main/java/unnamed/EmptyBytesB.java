/*
 * Supplies the encoded empty string as bytes, built lazily through the parent's weak cache.
 */
package unnamed;

final class EmptyBytesB extends WeakCachedBytes {
    @Override
    protected final byte[] createBytes() {
        return ByteArrayHolder.encode("");
    }
    public EmptyBytesB(byte[] stem) {
        super(stem);
    }
}
