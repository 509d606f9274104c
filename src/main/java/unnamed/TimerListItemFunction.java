package unnamed;

import java.util.function.Function;

/**
 * A timer as an item of the timer list (TimerRecyclerView's adapter); split out of
 * DispatchingFunction (case 18), which merged unrelated functions.
 */
public final class TimerListItemFunction implements Function {
    @Override
    public final Object apply(Object obj2) {
                return new TimerListItem((Timer2) obj2);
    }
}
