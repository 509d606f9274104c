package unnamed;

/** The FixedList kept in an array; size is the number of elements. */
public final class ArrayFixedList<E> extends FixedList<E> {
    private final Object[] elements;
    public final int size;

    ArrayFixedList(Object[] elements) {
        this.elements = elements;
        this.size = elements.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index + " of " + size);
        }
        return (E) elements[index];
    }
}
