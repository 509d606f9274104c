package unnamed;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import dagger.internal.Factory;

/**
 * A set binding gathered from several contributions (a set factory): some providers give one element
 * each, others a collection of elements. get() asks all of them again and answers a new unmodifiable set.
 */
public final class ktx implements Factory {
    private final List<Provider> individualProviders;
    private final List<Provider> collectionProviders;

    public ktx(List<Provider> individualProviders, List<Provider> collectionProviders) {
        this.individualProviders = new ArrayList<>(individualProviders);
        this.collectionProviders = new ArrayList<>(collectionProviders);
    }

    @Override
    public Set<Object> get() {
        int size = individualProviders.size();
        List<Collection<?>> collections = new ArrayList<>(collectionProviders.size());
        for (Provider provider : collectionProviders) {
            Collection<?> collection = (Collection<?>) provider.get();
            size += collection.size();
            collections.add(collection);
        }
        Set<Object> set = new HashSet<>(size);
        for (Provider provider : individualProviders) {
            set.add(requireElement(provider.get()));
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
