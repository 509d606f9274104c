/*
 * Makes ArrayKey objects bound to this pool; get takes one from b() and overwrites its size and
 * class.
 */
package unnamed;

final class ArrayKeyPool extends PoolFactory {
    @Override // unnamed.PoolFactory
    public final Poolable a() {
        return new ArrayKey(this);
    }

    final ArrayKey get(int i, Class cls) {
        ArrayKey arrayKey = (ArrayKey) b();
        arrayKey.size = i;
        arrayKey.arrayClass = cls;
        return arrayKey;
    }

    public ArrayKeyPool() {
    }
}
