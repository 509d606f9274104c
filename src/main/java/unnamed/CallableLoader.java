/*
 * Runs RequestWorker.loadResult with the stored name, context, items and index as a Callable,
 * turning any Throwable it throws into a FetchResult with code -3 and null bytes instead of
 * letting it propagate.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

public final class CallableLoader implements Callable {
    final String name;
    final Context context;
    final List items;
    final int index;

    public CallableLoader(String name, Context context, List items, int index) {
        this.name = name;
        this.context = context;
        this.items = items;
        this.index = index;
    }

    @Override
    public final FetchResult call() {
        try {
            return RequestWorker.loadResult(name, context, items, index);
        } catch (Throwable ignored) {
            return new FetchResult(-3, (byte[]) null);
        }
    }
}
