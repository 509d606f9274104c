/*
 * Supplies the encoded empty string as bytes, cached weakly by the parent.
 */
package unnamed;

final class EmptyBytesA extends WeakCachedBytes {
    @Override
    protected final byte[] createBytes() {
        return ByteArrayHolder.encode("");
    }
    public EmptyBytesA(byte[] stem) {
        super(stem);
    }
}
