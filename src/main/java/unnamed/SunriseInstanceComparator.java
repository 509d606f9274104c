/*
 * Orders SUNRISE instances earliest first and breaks equal times with AlarmInstance.DISPLAY_ORDER.
 * If either argument is in another state, compare throws IllegalArgumentException naming that
 * state, so only lists that hold sunrise instances alone may be sorted with it.
 */
package unnamed;

import java.util.Comparator;

final class SunriseInstanceComparator implements Comparator<AlarmInstance> {

    static final Comparator<AlarmInstance> INSTANCE = new SunriseInstanceComparator();

    private SunriseInstanceComparator() {
        // Singleton.
    }

    @Override
    public final int compare(AlarmInstance a, AlarmInstance b) {
        if (!a.isSunrise()) {
            final String stateString = String.valueOf(a.state);
            // The capacity 17 is the length of the fixed "unexpected state " prefix, set before
            // the state text is appended.
            throw new IllegalArgumentException(
                    new StringBuilder(17 + String.valueOf(stateString).length())
                            .append("unexpected state ")
                            .append(stateString)
                            .toString());
        }
        if (!b.isSunrise()) {
            final String stateString = String.valueOf(b.state);
            throw new IllegalArgumentException(
                    new StringBuilder(17 + String.valueOf(stateString).length())
                            .append("unexpected state ")
                            .append(stateString)
                            .toString());
        }

        final int c = a.toCalendar().compareTo(b.toCalendar());
        if (c == 0) {
            return AlarmInstance.DISPLAY_ORDER.compare(a, b);
        }
        return c;
    }
}
