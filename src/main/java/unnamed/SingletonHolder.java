/*
 * Holds one process-wide Serializer, which CalendarComponents.createCalendarDao creates lazily
 * under a class lock.
 */
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder(0);
    public Serializer database;

    private SingletonHolder() {
    }

    public SingletonHolder(int i) {
    }
}
