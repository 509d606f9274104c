// Stand-in for protobuf-lite's repeated-field list of the tiles library's layout protos (androidx.wear.tiles / protolayout, not served).
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A repeated field: modifiable while its message is being built, frozen once built. */
public final class ProtoList<E> extends AbstractList<E> {
    private static final ProtoList<Object> EMPTY = new ProtoList<>(new ArrayList<>(), false);

    private final List<E> items;
    private boolean modifiable;

    ProtoList(Collection<E> items, boolean modifiable) {
        this.items = new ArrayList<>(items);
        this.modifiable = modifiable;
    }

    @SuppressWarnings("unchecked")
    static <E> ProtoList<E> empty() {
        return (ProtoList<E>) EMPTY;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    void makeImmutable() {
        modifiable = false;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        if (!modifiable) {
            throw new UnsupportedOperationException("frozen list");
        }
        items.add(index, element);
    }

    /** Adds to a container's list, copying a frozen one first (the field is set to the result). */
    static <E> ProtoList<E> append(ProtoList<E> list, E element) {
        ProtoList<E> target = list.isModifiable() ? list : MessageBase.mutableCopy(list);
        target.add(element);
        return target;
    }
}
