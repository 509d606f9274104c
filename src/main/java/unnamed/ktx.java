package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A set binding gathered from several contributions (a set factory): some providers give one element
 * each, others a collection of elements. b() asks all of them again and answers a new unmodifiable set.
 */
public final class ktx implements ktq {
    private final List<ktv> individualProviders;
    private final List<ktv> collectionProviders;

    public ktx(List<ktv> individualProviders, List<ktv> collectionProviders) {
        this.individualProviders = new ArrayList<>(individualProviders);
        this.collectionProviders = new ArrayList<>(collectionProviders);
    }

    @Override
    public Set<Object> b() {
        int size = individualProviders.size();
        List<Collection<?>> collections = new ArrayList<>(collectionProviders.size());
        for (ktv provider : collectionProviders) {
            Collection<?> collection = (Collection<?>) provider.b();
            size += collection.size();
            collections.add(collection);
        }
        Set<Object> set = new HashSet<>(size);
        for (ktv provider : individualProviders) {
            set.add(requireElement(provider.b()));
        }
        for (Collection<?> collection : collections) {
            for (Object element : collection) {
                set.add(requireElement(element));
            }
        }
        return Collections.unmodifiableSet(set);
    }

    private static Object requireElement(Object element) {
        if (element == null) {
            throw new NullPointerException("a null element was provided");
        }
        return element;
    }
}
