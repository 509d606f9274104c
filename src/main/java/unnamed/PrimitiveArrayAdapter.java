/*
 * Describes one primitive array type for an array pool, chosen by kind: 0 means int[], any other
 * value byte[], and every method branches the same way.
 */
package unnamed;

public final class PrimitiveArrayAdapter implements dyx {
    private final int kind;

    public PrimitiveArrayAdapter(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.dyx
    public final int a(Object array) {
        if (this.kind != 0) {
            // An array of the other type throws ClassCastException here.
            return ((byte[]) array).length;
        }
        return ((int[]) array).length;
    }

    @Override // unnamed.dyx
    public final int b() {
        if (this.kind != 0) {
            // Bytes per element.
            return 1;
        }
        return 4;
    }

    @Override // unnamed.dyx
    public final Object c(int i) {
        if (this.kind != 0) {
            return new byte[i];
        }
        return new int[i];
    }

    @Override // unnamed.dyx
    public final String d() {
        if (this.kind != 0) {
            return "ByteArrayPool";
        }
        return "IntegerArrayPool";
    }
}
