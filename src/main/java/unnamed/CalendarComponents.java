/*
 * Holds the shared value serializer and the two calendar request handlers. It also builds a
 * SharedHolder for a given context, first making sure the process-wide Serializer in
 * SingletonHolder exists.
 */
package unnamed;

import android.content.Context;

public final class CalendarComponents {
    public static final BundleSerializer BUNDLE_SERIALIZER = new CalendarValueSerializer();
    public static final CalendarComponents INSTANCE = new CalendarComponents();
    /**
     * Kind 1 serves event queries and kind 0 opens a single event, as CalendarEventHandler
     * branches on that value.
     */
    public final CalendarHandler[] handlers = {new CalendarEventHandler(1), new CalendarEventHandler(0)};

    private CalendarComponents() {
    }

    public static final SharedHolder createCalendarDao(Context context) {
        SingletonHolder holder = SingletonHolder.INSTANCE;
        // The second null test inside the lock stops two threads that both saw null from each
        // creating a Serializer.
        if (holder.database == null) {
            synchronized (SingletonHolder.class) {
                if (holder.database == null) {
                    holder.database = new Serializer((Object) null);
                }
            }
        }
        return new SharedHolder(context);
    }
}
