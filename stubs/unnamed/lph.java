// Stand-in for GrowthKit's client handle (the app package it reports for, its background executor and its lazily made event store), which can't be had here: this app has no GrowthKit event manager, so GrowthKitEventLogger is built without one.
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import dagger.Lazy;

public final class lph {
    /** The package the events are reported for. */
    public final String a;
    /** GrowthKit's background executor; the store is made and written on it. */
    public final ListeningExecutorService b;
    /** The event store (a GrowthKitEventStore), made on first use. */
    public final Lazy c;

    public lph(String a, ListeningExecutorService b, Lazy c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
