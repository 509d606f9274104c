/*
 * Shows the firing model's timers in a RecyclerView from a snapshot of the list, taken at
 * construction and again on each refresh. Bound holders are tracked so that a refresh with an
 * unchanged count updates the visible rows in place instead of rebinding the whole list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.firing.SingleFiringTimerRoundViewV2;

import java.util.ArrayList;
import java.util.List;

/** The rows of the firing timers' list: one SingleFiringTimerRoundViewV2 per firing timer. */
public final class FiringTimersAdapter extends RecyclerView.Adapter<FiringTimersAdapter.Holder> {
    static final class Holder extends RecyclerView.ViewHolder {
        final SingleFiringTimerRoundViewV2 view;

        Holder(SingleFiringTimerRoundViewV2 view) {
            super(view);
            this.view = view;
        }
    }

    private final Context context;
    private final FiringModel model;
    private List<FiringTimer> timers;
    /**
     * Weak keys let discarded holders drop out with no explicit removal, and a holder rebound to
     * another position stays in the set only once.
     */
    private final java.util.Set<Holder> bound = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    public FiringTimersAdapter(Context context, FiringModel model) {
        this.context = context;
        this.model = model;
        this.timers = new ArrayList<>(model.getFiringTimers());
    }

    /**
     * Reads the firing timers again: the same timers (a tick) get their shown times moved on in
     * place, other timers redraw the rows.
     */
    public void refresh() {
        List<FiringTimer> now = new ArrayList<>(model.getFiringTimers());
        // Only the count is compared, so two snapshots of equal size count as the same timers: 2
        // timers before and 2 after is handled as a tick.
        boolean sameTimers = now.size() == timers.size();
        timers = now;
        if (!sameTimers) {
            notifyDataSetChanged();
            return;
        }
        for (Holder holder : bound) {
            int position = holder.getBindingAdapterPosition();
            // Skips holders that are detached or point past the end of the new list.
            if (position != RecyclerView.NO_POSITION && position < timers.size()) {
                holder.view.timer = timers.get(position);
                holder.view.refreshTime();
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((SingleFiringTimerRoundViewV2) LayoutInflater.from(context)
                .inflate(R.layout.single_firing_timer_round, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.view.timer = timers.get(position);
        holder.view.refreshTime();
        bound.add(holder);
    }

    @Override
    public int getItemCount() {
        return timers.size();
    }
}
