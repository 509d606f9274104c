package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** Makes the fixed lists the slices use (on Guava's ImmutableList, whose calls these are). */
public final class ListFactory {
    private ListFactory() {
    }

    @SafeVarargs
    public static <T> List<T> of(T... elements) {
        return ImmutableList.copyOf(elements);
    }

    public static <T> List<T> singleton(T element) {
        return ImmutableList.of(element);
    }
}
