/*
 * Immutable views of a timer list, built once in the constructor: every timer by descending id,
 * plus one list per state (running, paused, expired, missed), each ordered by BY_TIME. Timers in
 * any other state, such as reset, appear only in the full list, and later changes to the source
 * list are not reflected.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

import java.util.List;

public final class TimerCollection {
    /**
     * 所有计时器。
     */
    public final ImmutableList all;

    public final ImmutableList running;

    public final ImmutableList paused;

    public final ImmutableList expired;

    public final ImmutableList missed;

    public TimerCollection(List list) {
        this.all = (ImmutableList) list.stream().sorted(Timer2.BY_ID_DESC).collect(ImmutableList.toImmutableList());
        this.running = (ImmutableList) list.stream().filter(t -> ((Timer2) t).isRunning()).sorted(Timer2.BY_TIME).collect(ImmutableList.toImmutableList());
        this.paused = (ImmutableList) list.stream().filter(t -> ((Timer2) t).isPaused()).sorted(Timer2.BY_TIME).collect(ImmutableList.toImmutableList());
        this.expired = (ImmutableList) list.stream().filter(t -> ((Timer2) t).isExpired()).sorted(Timer2.BY_TIME).collect(ImmutableList.toImmutableList());
        this.missed = (ImmutableList) list.stream().filter(t -> ((Timer2) t).isMissed()).sorted(Timer2.BY_TIME).collect(ImmutableList.toImmutableList());
    }

    public final Timer2 findTimer(final long id) {
        // The int id widens to long for the comparison; no match gives null.
        return (Timer2) this.all.stream().filter(t -> ((Timer2) t).id == id).findFirst().orElse((Object) null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        // Equal only with the same size and the very same Timer2 instances in the same order; the
        // comparison is by reference, not through Timer2.equals.
        if (this.all.size() != ((TimerCollection) obj).all.size()) {
            return false;
        }
        for (int i = 0; i < this.all.size(); i++) {
            if (this.all.get(i) != ((TimerCollection) obj).all.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes through the list, that is through each timer's id.
        return this.all.hashCode();
    }
}
