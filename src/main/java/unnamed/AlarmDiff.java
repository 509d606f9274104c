/*
 * Compares two AlarmSnapshot objects by their timers lists. It computes three results lazily and
 * caches them, each as an unmodifiable list: timers only in after, timers only in before, and
 * before/after pairs that share an id. Each getter builds its list on its first call only, so
 * later calls return the same instance and read the snapshots just once.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AlarmDiff
{

    public final AlarmSnapshot before;
    public final AlarmSnapshot after;
    private List<Timer> added;
    private List<Timer> removed;
    private List<Pair<Timer, Timer>> changed;


    public AlarmDiff(AlarmSnapshot before, AlarmSnapshot after)
    {
        this.before = before;
        this.after = after;
    }

    public final List<Timer> getAdded()
    {
        if (this.added == null)
        {
            this.added = new ArrayList<>(this.after.timers);
            // removeAll matches entries with Timer's equals and drops every equal entry, so any
            // timer equal to one in before is left out of the added list.
            this.added.removeAll(this.before.timers);
            this.added = Collections.unmodifiableList(this.added);
        }
        return added;
    }

    public final List<Timer> getRemoved()
    {
        if (this.removed == null)
        {
            this.removed = new ArrayList<>(this.before.timers);
            this.removed.removeAll(this.after.timers);
            this.removed = Collections.unmodifiableList(this.removed);
        }
        return removed;
    }

    public final List<Pair<Timer, Timer>> getChanged()
    {
        if (changed == null)
        {
            this.changed = new ArrayList<>(this.after.timers.size());
            Timer originalTimer;

            for (Timer updated : this.after.timers)
            {
                originalTimer = this.before.findTimer(updated.id);
                // This compares references, not equals, so a timer whose id exists in both
                // snapshots counts as changed whenever before holds a different object, even if
                // every field matches. Timers new in after are skipped because findTimer returns
                // null for them.
                if (originalTimer != null && originalTimer != updated) changed.add(Pair.create(originalTimer, updated));
            }

            this.changed = Collections.unmodifiableList(this.changed);

        }

        return this.changed;
    }
}
