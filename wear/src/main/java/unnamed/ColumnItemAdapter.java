package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The values of a picker column. A wrapping column repeats its values many times over, so that it
 * can be scrolled past either end onto the other (its value at a position is the position modulo
 * the number of values); its values are set in the middle repetition. A tap on a value goes to
 * {@link #itemSelectionCallback}.
 */
public final class ColumnItemAdapter extends RecyclerAdapter {
    private static final int REPEATS = 1000;

    private final List<CharSequence> values;
    private final boolean wraps;
    public ItemSelectionCallback itemSelectionCallback;

    public ColumnItemAdapter(List<CharSequence> values, boolean wraps) {
        this.values = values;
        this.wraps = wraps && values.size() > 1;
    }

    @Override
    public int getItemCount() {
        return wraps ? values.size() * REPEATS : values.size();
    }

    /** The value index at an adapter position. */
    public int valueAt(int position) {
        return values.isEmpty() ? 0 : position % values.size();
    }

    /** The adapter position of a value index, in the middle repetition when the column wraps. */
    public int positionOf(int value) {
        int clamped = Math.max(0, Math.min(values.size() - 1, value));
        return wraps ? (REPEATS / 2) * values.size() + clamped : clamped;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(text) {};
        text.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (itemSelectionCallback != null && position != RecyclerView.NO_POSITION) {
                itemSelectionCallback.onItemSelected(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(values.get(valueAt(position)));
    }
}
