/*
 * Orders alarms by id, lowest first; the alarm lists are kept in this order.
 */
package unnamed;

import java.util.Comparator;

final class AlarmIdOrder implements Comparator<Alarm> {

    static final Comparator<Alarm> INSTANCE = new AlarmIdOrder();

    @Override
    public final int compare(Alarm a, Alarm b) {
        return Long.compare(a.id, b.id);
    }
}
