package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.clockwork.common.wearable.wearmaterial.picker.WearPickerColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of the Wear Material picker, side by side: one {@link WearPickerColumn} per
 * {@link PickerItem}, showing its values (wrapping when the picker loops and the item wraps) set to
 * the item's value. A column's centred value becomes its item's value and is reported to the
 * picker's selection callback; a tap on a column brings it to the centre.
 */
public final class PickerAdapter extends RecyclerAdapter {
    private final List<PickerItem> source;
    private final List<PickerItem> items = new ArrayList<>();
    private final SelectionChangeCallback selectionChangeCallback;
    private final PickerCenterListener centerListener;
    private final PickerCallback clickCallback;
    public boolean hasHeaders;
    public boolean looping;
    public boolean accessibilityEnabled;

    /** The last three arguments are unused by this build (null). */
    public PickerAdapter(List source, SelectionChangeCallback selectionChangeCallback, PickerCenterListener centerListener,
            PickerCallback clickCallback, Object unused1, Object unused2, Object unused3) {
        this.source = source == null ? new ArrayList<>() : source;
        this.selectionChangeCallback = selectionChangeCallback;
        this.centerListener = centerListener;
        this.clickCallback = clickCallback;
    }

    /** Takes the items again from the list the adapter was made with. */
    public void refreshItems() {
        items.clear();
        items.addAll(source);
        notifyDataSetChanged();
    }

    public PickerItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static final class ColumnHolder extends RecyclerView.ViewHolder {
        final WearPickerColumn column;
        PickerItem item;
        ColumnItemAdapter values;

        ColumnHolder(WearPickerColumn column) {
            super(column);
            this.column = column;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WearPickerColumn column = new WearPickerColumn(parent.getContext());
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ColumnHolder holder = new ColumnHolder(column);
        column.recyclerView.addCenterChangeListener(position -> {
            int columnPosition = holder.getBindingAdapterPosition();
            if (holder.values == null || columnPosition == RecyclerView.NO_POSITION) return;
            holder.item.value = holder.values.valueAt(position);
            selectionChangeCallback.onSelectionChanged(centerListener.picker, columnPosition, holder.item.value);
        });
        column.setOnClickListener(v -> {
            int columnPosition = holder.getBindingAdapterPosition();
            if (columnPosition != RecyclerView.NO_POSITION) clickCallback.onColumnClicked(columnPosition);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColumnHolder holder = (ColumnHolder) viewHolder;
        WearPickerColumn column = holder.column;
        PickerItem item = items.get(position);
        boolean wraps = looping && item.wraps;
        ColumnItemAdapter values = new ColumnItemAdapter(item.values, wraps);
        holder.item = item;
        holder.values = values;
        // the picker's own header stands for the columns' headers when it has header texts
        column.hasHeader = !hasHeaders && item.label != null;
        column.setHeaderText(item.label);
        column.updateHeaderVisibility();
        column.setRecyclerDescription(item.contentDescription);
        column.recyclerView.setAdapter(values);
        column.setWrapEnabled(wraps);
        column.setItemCallback(wraps ? column.recyclerView::scrollToCenteredPosition : null);
        column.recyclerView.scrollToCenteredPosition(values.positionOf(item.value));
        column.setActivated(position == centerListener.picker.getSelectedIndex());
    }
}
