/*
 * Casts the input to the given Class, then to Long, Boolean or String for mode 0, mode 1 or any
 * other mode. Null passes both casts, and a type mismatch throws ClassCastException.
 */
package unnamed;

public final class TypedConverter implements Converter {
    public final Class type;
    private int value = 0;

    @Override
    public final Object convert(Object obj) {
        switch (value) {
            case 0:
                return (Long) type.cast(obj);
            case 1:
                return (Boolean) type.cast(obj);
            default:
                return (String) type.cast(obj);
        }
    }

    public TypedConverter(Class cls) {
        this.type = cls;
    }

    public TypedConverter(Class cls, int i) {
        this.value = i;
        this.type = cls;
    }
}
