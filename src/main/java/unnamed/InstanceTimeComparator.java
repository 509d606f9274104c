/*
 * Orders instances by calendar time, earliest first, and puts the higher alarmId first when times
 * are equal. Alarm sorts its instance list with this.
 */
package unnamed;

import java.util.Comparator;

final class InstanceTimeComparator implements Comparator<AlarmInstance> {

    static final Comparator<AlarmInstance> INSTANCE = new InstanceTimeComparator();

    private InstanceTimeComparator() {
        // Singleton.
    }

    @Override
    public final int compare(AlarmInstance a, AlarmInstance b) {
        final int c = a.toCalendar().compareTo(b.toCalendar());
        if (c == 0) {
            return -Long.compare(a.alarmId, b.alarmId);
        }
        return c;
    }
}
