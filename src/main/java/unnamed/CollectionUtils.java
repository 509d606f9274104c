/*
 * Stateless static helpers for sizing, copying, converting and reading lists and maps, plus one
 * theme color lookup. Many delegate to the JDK, Guava or Material Components. The three sizing
 * helpers share collectionSizeOrDefault, and mapCapacity works on its own. No state is kept, so
 * the calls can be made in any order.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/** List and map helpers (the Kotlin collection functions and Guava copies that callers use). */
public final class CollectionUtils {
    /**
     * Only static members, so no instances are made.
     */
    private CollectionUtils() {
    }

    /** The size of iterable when it is a collection, else defaultSize (a capacity guess). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // An ArrayList of 5 gives 5. A lazily produced Iterable cannot report its size without
        // being iterated, so it gives defaultSize.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static int computeCapacity(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    /** A HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        // A negative size is returned unchanged rather than rejected.
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Small sizes just add one: 0 gives 1, 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // Dividing by the default load factor 0.75 keeps the entries under the resize
            // threshold. For example, 12 gives 12 / 0.75 + 1 = 17.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        // From 2^30 up, the capacity is pinned at the largest int.
        return Integer.MAX_VALUE;
    }

    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return Maps.newHashMapWithExpectedSize(expectedSize);
    }

    /** The value of key; a missing key is an error. */
    public static <K, V> V getValue(Map<K, V> map, K key) {
        V value = map.get(key);
        // The containsKey check separates a key mapped to null, which returns null, from an absent
        // key, which throws.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    public static <T> T getOrNull(List<T> list, int index) {
        // A negative or too-large index gives null instead of throwing, and so does a stored null
        // element.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        int[] result = new int[collection.size()];
        int i = 0;
        for (Integer value : collection) {
            // Unboxing a null element throws NullPointerException.
            result[i++] = value;
        }
        return result;
    }

    public static <T> List<T> toList(Iterable<T> iterable) {
        List<T> result = new ArrayList<>();
        for (T element : iterable) {
            result.add(element);
        }
        return result;
    }

    public static <T> List<T> toList(T[] array) {
        // Copying into an ArrayList makes the list resizable, unlike the fixed-size view that
        // Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(array));
    }

    public static <T> List<T> sortedCopy(Iterable<T> iterable, Comparator<? super T> comparator) {
        // The sort runs on a fresh copy, so the caller's iterable keeps its order.
        List<T> result = toList(iterable);
        Collections.sort(result, comparator);
        return result;
    }

    public static <T> Iterable<T> asIterable(Iterable<T> iterable) {
        return iterable;
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static <T> ImmutableList<T> copyOf(Collection<? extends T> collection) {
        return ImmutableList.copyOf(collection);
    }

    public static <T> ImmutableList<T> immutableCopy(Collection<? extends T> collection) {
        return ImmutableList.copyOf(collection);
    }

    public static <T> List<T> unmodifiableList(List<? extends T> list) {
        return Collections.unmodifiableList(list);
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    @SafeVarargs
    public static <T> List<T> mutableListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** The color of attr in the context's theme, or defaultColor when the theme does not set it. */
    public static int resolveColorOrDefault(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }
}
