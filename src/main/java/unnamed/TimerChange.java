package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One change of the timer model, handed to each TimerCallback: the timers before and after, and
 * which timers were added, removed, changed (old and new state) and newly expired.
 */
public final class TimerChange {
    public final TimerCollection oldState;
    public final TimerCollection newState;
    public final List<Timer2> added;
    public final List<Timer2> removed;
    public final List<Pair<Timer2, Timer2>> changed;
    /** Timers that were not expired before this change and are now. */
    public final List<Timer2> expired;

    public TimerChange(TimerCollection oldState, TimerCollection newState) {
        this.oldState = oldState;
        this.newState = newState;
        List<Timer2> added = new ArrayList<>();
        List<Timer2> removed = new ArrayList<>();
        List<Pair<Timer2, Timer2>> changed = new ArrayList<>();
        List<Timer2> expired = new ArrayList<>();
        for (Object o : newState.all) {
            Timer2 timer = (Timer2) o;
            Timer2 old = oldState.findTimer(timer.id);
            if (old == null) {
                added.add(timer);
            } else if (old != timer) {
                // Timers are immutable, so a different instance is a different state.
                changed.add(Pair.create(old, timer));
            }
            if (timer.isExpired() && (old == null || !old.isExpired())) {
                expired.add(timer);
            }
        }
        for (Object o : oldState.all) {
            Timer2 timer = (Timer2) o;
            if (newState.findTimer(timer.id) == null) {
                removed.add(timer);
            }
        }
        this.added = Collections.unmodifiableList(added);
        this.removed = Collections.unmodifiableList(removed);
        this.changed = Collections.unmodifiableList(changed);
        this.expired = Collections.unmodifiableList(expired);
    }

    public final boolean isEmpty() {
        return added.isEmpty() && removed.isEmpty() && changed.isEmpty();
    }

    /** The timers added and the new state of those changed: what the search index puts again. */
    public final List<Timer2> getAddedOrChanged() {
        List<Timer2> timers = new ArrayList<>(this.added);
        for (Pair<Timer2, Timer2> change : this.changed) {
            timers.add(change.second);
        }
        return timers;
    }
}
