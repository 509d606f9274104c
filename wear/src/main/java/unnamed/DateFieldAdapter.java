package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A date picker column's values (a field of the date from minValue to maxValue) as an endless
 * list: the values repeat every itemCount rows, and a value's position is taken in the cycle that
 * starts nearest the list's middle.
 */
public abstract class DateFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MIDDLE = Integer.MAX_VALUE / 2;

    protected final Context context;
    public int minValue;
    public int maxValue;
    public int itemCount;

    protected DateFieldAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        setRange(minValue, maxValue);
    }

    /** How a value is shown. */
    protected abstract String format(int value);

    public int getValue(int position) {
        return minValue + Math.floorMod(position, itemCount);
    }

    public int getPosition(int value) {
        return MIDDLE - MIDDLE % itemCount + value - minValue;
    }

    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.itemCount = maxValue - minValue + 1;
        notifyDataSetChanged();
    }

    public void setMinValue(int minValue) {
        setRange(minValue, maxValue);
    }

    public void setMaxValue(int maxValue) {
        setRange(minValue, maxValue);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(20f);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(format(getValue(position)));
    }
}
