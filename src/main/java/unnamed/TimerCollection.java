package unnamed;

import java.util.Collection;

import java.util.List;

public final class TimerCollection {
    /**
     * 所有计时器。
     */
    public final AlarmInstanceList all;

    public final AlarmInstanceList running;

    public final AlarmInstanceList paused;

    public final AlarmInstanceList expired;

    public final AlarmInstanceList missed;

    public TimerCollection(List list) {
        final int flags = AlarmInstanceList.FLAGS;
        // All timers, newest id first. Each bucket below keeps its own filter, sorted BY_TIME.
        this.all = (AlarmInstanceList) list.stream().sorted(Timer2.BY_ID_DESC).collect(TimerCollectors.TO_LIST);
        this.running = (AlarmInstanceList) list.stream().filter(new AlarmInstancePredicate(10)).sorted(Timer2.BY_TIME).collect(TimerCollectors.TO_LIST);
        this.paused = (AlarmInstanceList) list.stream().filter(new AlarmInstancePredicate(11)).sorted(Timer2.BY_TIME).collect(TimerCollectors.TO_LIST);
        this.expired = (AlarmInstanceList) list.stream().filter(new AlarmInstancePredicate(12)).sorted(Timer2.BY_TIME).collect(TimerCollectors.TO_LIST);
        this.missed = (AlarmInstanceList) list.stream().filter(new AlarmInstancePredicate(13)).sorted(Timer2.BY_TIME).collect(TimerCollectors.TO_LIST);
    }

    /**
     * Returns null when no timer matches.
     */
    public final Timer2 findTimer(final long id) {
        return (Timer2) this.all.stream().filter(new IdFilter(id, 3)).findFirst().orElse((Object) null);
    }

    /**
     * Elements are compared by identity in order, so rebuilt timers with equal ids still make
     * collections unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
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
        return this.all.hashCode();
    }
}
