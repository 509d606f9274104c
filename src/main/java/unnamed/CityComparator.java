/*
 * Orders either cities or timers, depending on which constructor built it. The int-only
 * constructor stores a Collator, and mode 0 compares city full names with it, so the order follows
 * the default locale's collation. Any other mode casts sorter to a List of timer states, sorts
 * timers by their state's position in that list and breaks ties by length or remaining time.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class CityComparator implements Comparator {

    private final int mode;
    private final Object sorter;

    public CityComparator(int i, byte[] bArr) {
        mode = i;
        // Position in this list is the primary timer key: a MISSED timer (index 0) sorts before a
        // RUNNING one (index 2).
        sorter = Arrays.asList(TimerState.MISSED, TimerState.EXPIRED, TimerState.RUNNING, TimerState.PAUSED, TimerState.RESET);
    }

    @Override
    public final int compare(Object first, Object second) {
        if (this.mode != 0) {
            Timer2 firstTimer = (Timer2) first;
            TimerState state = firstTimer.state;
            Timer2 secondTimer = (Timer2) second;
            Object order = this.sorter;
            int result = Integer.compare(((List) order).indexOf(state), ((List) order).indexOf(secondTimer.state));
            // Zero means both states have the same index. Two RUNNING timers with 30 s and 90 s
            // left compare by remaining time, so the 30 s timer comes first. Two RESET timers
            // compare by their full length instead.
            if (result == 0) {
                if (state == TimerState.RESET) {
                    return Long.compare(firstTimer.length, secondTimer.length);
                } else {
                    return Long.compare(firstTimer.getRemainingTime(), secondTimer.getRemainingTime());
                }
            } else {
                return result;
            }
        } else {
            City firstCity = (City) first;
            City secondCity = (City) second;
            Intrinsics.checkNotNullParameter(firstCity, "c1");
            Intrinsics.checkNotNullParameter(secondCity, "c2");
            String firstName = firstCity.fullName;
            String secondName = secondCity.fullName;
            return ((Collator) sorter).compare(firstName, secondName);
        }
    }

    public CityComparator(int i) {
        mode = i;
        Collator instance = Collator.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        sorter = instance;
    }
}
