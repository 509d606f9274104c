/*
 * Identifies a pooled-array bucket by element count and array class; a() passes the key to the c
 * method of the ArrayKeyPool that built it, which is how GroupedLinkedMap releases keys it does
 * not keep.
 */
package unnamed;

final class ArrayKey implements Poolable {
    public Class arrayClass;
    private final ArrayKeyPool pool;
    int size;

    public ArrayKey(ArrayKeyPool arrayKeyPool) {
        this.pool = arrayKeyPool;
    }

    @Override // unnamed.Poolable
    public final void a() {
        this.pool.c(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ArrayKey) {
            ArrayKey arrayKey = (ArrayKey) obj;
            // Classes compare by identity, so an int[] key and a byte[] key of the same size
            // differ.
            if (this.size == arrayKey.size && this.arrayClass == arrayKey.arrayClass) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Size 8 with a null class gives 8 * 31 + 0 = 248.
        int i = this.size * 31;
        Class cls = this.arrayClass;
        return i + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Key{size=" + this.size + "array=" + String.valueOf(this.arrayClass) + "}";
    }
}
