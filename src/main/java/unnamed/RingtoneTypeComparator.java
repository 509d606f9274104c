/*
 * Orders RingtoneType values by their sortOrder field, ascending, through a single shared
 * instance.
 */
package unnamed;

import java.util.Comparator;

final class RingtoneTypeComparator implements Comparator {
    static final Comparator INSTANCE = new RingtoneTypeComparator();

    @Override
    public final int compare(Object first, Object second) {
        RingtoneType type1 = (RingtoneType)first;
        RingtoneType type2 = (RingtoneType)second;
        RingtoneType type3 = RingtoneType.SYSTEM;
        // A negative result means first sorts before second. Arguments that are not RingtoneType
        // make the casts throw ClassCastException.
        return (type1.sortOrder - type2.sortOrder);
    }

    private RingtoneTypeComparator() {
    }
}
