/*
 * Wraps a Context; the static volatile instance field gives all threads one shared slot for such
 * an object.
 */
package unnamed;

import android.content.Context;

public final class ContextSingleton {
    public static volatile ContextSingleton instance;
    public final Context context;

    public ContextSingleton(Context context) {
        this.context = context;
    }
}
