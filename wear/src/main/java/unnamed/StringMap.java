package unnamed;

import java.util.HashMap;

/** A small map of texts by key (the day names by Calendar day; the alarm ids a toast names). */
public final class StringMap extends HashMap<Object, String> {
    public static StringMap of(String... texts) {
        StringMap map = new StringMap();
        for (int i = 0; i < texts.length; i++) map.put(i, texts[i]);
        return map;
    }
}
