// Stand-in for guava's RegularImmutableList as the tile code reads it (its size as a field; guava's is private).
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/** A list fixed when made; {@link #size} is its length. */
public final class FixedList<E> extends AbstractList<E> {
    private final List<E> items;
    public final int size;

    @SafeVarargs
    public FixedList(E... items) {
        this.items = Arrays.asList(items.clone());
        this.size = items.length;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return size;
    }
}
