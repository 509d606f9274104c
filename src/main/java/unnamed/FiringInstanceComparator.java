/*
 * Orders FIRING instances latest first, because the time comparison is negated, and breaks equal
 * times with AlarmInstance.DISPLAY_ORDER. Any instance that is not in the FIRING state makes
 * compare throw IllegalArgumentException naming its state.
 */
package unnamed;

import java.util.Comparator;

final class FiringInstanceComparator implements Comparator<AlarmInstance> {

    static final Comparator<AlarmInstance> INSTANCE = new FiringInstanceComparator();

    private FiringInstanceComparator() {
        // Singleton.
    }

    @Override
    public final int compare(AlarmInstance a, AlarmInstance b) {
        if (!a.isFiring()) {
            final String stateString = String.valueOf(a.state);
            throw new IllegalArgumentException(
                    new StringBuilder(17 + String.valueOf(stateString).length())
                            .append("unexpected state ")
                            .append(stateString)
                            .toString());
        }
        if (!b.isFiring()) {
            final String stateString = String.valueOf(b.state);
            throw new IllegalArgumentException(
                    new StringBuilder(17 + String.valueOf(stateString).length())
                            .append("unexpected state ")
                            .append(stateString)
                            .toString());
        }

        // For two firing instances at 07:00 and 07:05, the one at 07:05 sorts first.
        final int c = -a.toCalendar().compareTo(b.toCalendar());
        if (c == 0) {
            return AlarmInstance.DISPLAY_ORDER.compare(a, b);
        }
        return c;
    }
}
