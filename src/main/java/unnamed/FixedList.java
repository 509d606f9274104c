/*
 * The static factories put one to five, or ten, elements into a new array and hand it to
 * ArrayFixedList. The iterator casts this list to ArrayFixedList, so every subclass must be one,
 * and walks indices 0 to size minus one through get.
 */
package unnamed;

import java.util.Iterator;

/**
 * A list of a few elements fixed when it is made (the backup agent's key groups). Iterating gives
 * them in the order given.
 */
public abstract class FixedList<E> implements Iterable<E> {

    public static <E> FixedList<E> single(E first) {
        return new ArrayFixedList<>(new Object[] {first});
    }

    public static <E> FixedList<E> ofTwo(E first, E second) {
        return new ArrayFixedList<>(new Object[] {first, second});
    }

    public static <E> FixedList<E> ofThree(E first, E second, E third) {
        return new ArrayFixedList<>(new Object[] {first, second, third});
    }

    public static <E> FixedList<E> ofFour(E first, E second, E third, E fourth) {
        return new ArrayFixedList<>(new Object[] {first, second, third, fourth});
    }

    public static <E> FixedList<E> ofFive(E first, E second, E third, E fourth, E fifth) {
        return new ArrayFixedList<>(new Object[] {first, second, third, fourth, fifth});
    }

    public static <E> FixedList<E> ofTen(E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8, E e9,
            E e10) {
        return new ArrayFixedList<>(new Object[] {e1, e2, e3, e4, e5, e6, e7, e8, e9, e10});
    }

    public abstract E get(int index);

    @Override
    public Iterator<E> iterator() {
        ArrayFixedList<E> list = (ArrayFixedList<E>) this;
        return new Iterator<E>() {
            // The index of the next element; it starts at 0 and goes up by one on each call to
            // next.
            private int next;

            @Override
            public boolean hasNext() {
                return next < list.size;
            }

            @Override
            public E next() {
                // Past the end, next throws instead of calling get; with size 2, the third call
                // fails here.
                if (next >= list.size) {
                    throw new java.util.NoSuchElementException();
                }
                // The post-increment returns the element at the current index, then moves on, so a
                // list of three gives indices 0, 1 and 2.
                return list.get(next++);
            }
        };
    }
}
