/*
 * Compares the old and new SessionWrapper lists of AlarmsFragment for qp.a. a() and b() give the
 * old and new sizes, and a(int,int) matches rows by Alarm equality. b(int,int) decides whether a
 * matched row may be kept, and c(int,int) packs both alarms into an AlarmInstancePair.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import java.util.List;
import java.util.Objects;

final class AlarmDiffCallback extends DiffUtil.Callback {

    final AlarmsFragment owner;
    final List oldList;
    final List newList;

    public AlarmDiffCallback(AlarmsFragment owner, List oldList, List newList) {
        super();
        this.owner = owner;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean areContentsTheSame(int pos1, int pos2) {
        boolean r0_boolean;
        SessionWrapper wrapper0 = (SessionWrapper)this.oldList.get(pos1);
        SessionWrapper wrapper1 = (SessionWrapper)this.newList.get(pos2);
        Alarm alarm = wrapper1.alarm;
        // This is a reference comparison, so a different Alarm object always counts as changed,
        // even when the two are equal.
        if(wrapper0.alarm == alarm) {
            // Expanded rows, enabled alarms and repeating alarms are kept as they are. Only a
            // collapsed, disabled, one-shot row must also have its recomputed summary equal the
            // old summary.
            if(!wrapper1.expanded) {
                if(alarm.enabled) {
                    return true;
                }

                if(alarm.isRepeating()) {
                    return true;
                }

                if(Objects.equals(wrapper1.computeSummary(this.owner.a()), wrapper0.summary)) {
                    return true;
                }

                r0_boolean = false;
            }
            else {
                r0_boolean = true;
            }

        }
        else {
            r0_boolean = false;
        }

        return r0_boolean;
    }

    @Override
    public final boolean areItemsTheSame(int pos1, int pos2) {
        return ((SessionWrapper)this.oldList.get(pos1)).alarm.equals(((SessionWrapper)this.newList.get(pos2)).alarm);
    }

    @Override
    public final Object getChangePayload(int pos1, int pos2) {
        return new AlarmInstancePair(((SessionWrapper)this.oldList.get(pos1)).alarm, ((SessionWrapper)this.newList.get(pos2)).alarm);
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

}
